/*
 * Shows a fixed-size pop-up describing the current activity: a title, an image and an HTML body
 * with content, a time span and gift lines. The constructor first tries the activity JSON cached
 * in SharedPreferenceUtil through setTimeActData. Only when nothing is cached or parsing rejects
 * it does getActContent post the uid, token and app version to the activity endpoint. A reply that
 * parses is cached along with the current day and hour; one that fails clears the cache. When the
 * JSON lacks usable times, the action button is hidden and the no-activity text is shown.
 */
package com.miletro.zjh.pop.hall;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextPaint;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.pay.PayUtil;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.http.HttpSender;
import com.tortator.util.FileUtils;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.widget.WebTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysMsgPop extends BasePop
		implements
			View.OnClickListener {

	private ActMain hall;
	private TextView pop_msg_title;
	private WebTextView pop_msg_img;
	private Button pop_msg_now;
	private TextView pop_msg_4;
	public TextView pop_msg_no_act;
	public double price;
	public String desc;
	StringBuffer sb = null;
	StringBuffer sb1 = null;
	public static int amount;
	/**
	 * Prefix joined to the relative image path in setUIcon to form the full image URL.
	 */
	public static final String iconPre = HttpConfig.WALLET_ADDR + "/image/";
	TextPaint tp;

	public SysMsgPop(ActMain hall) {
		super(false, true);
		this.hall = hall;
		ColorDrawable dw = new ColorDrawable(0);
		pop.setBackgroundDrawable(dw);
		getTimeActLocal();
	}

	@Override
	protected void setWH() {
		// 460 by 300 dp, converted to pixels for the device.
		width = GameApp.dip2px(460);
		height = GameApp.dip2px(300);

	}

	@Override
	protected int getLayout() {

		return R.layout.pop_msgnotice;
	}

	public void show() {
		super.show();
	}

	/**
	 * Gravity is fixed at CENTER here, while x and y are passed through to the decor-view
	 * placement.
	 */
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(hall.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView(View view) {
		Button back_bt = (Button) view.findViewById(R.id.back_bt);
		pop_msg_title = (TextView) view.findViewById(R.id.pop_msg_title);
		pop_msg_no_act = (TextView) view.findViewById(R.id.pop_msg_no_act);

		// The title is drawn bold through its paint rather than through a typeface.
		tp = pop_msg_title.getPaint();
		tp.setFakeBoldText(true);
		pop_msg_4 = (TextView) view.findViewById(R.id.pop_msg_4);
		pop_msg_img = (WebTextView) view.findViewById(R.id.pop_msg_img);
		pop_msg_now = (Button) view.findViewById(R.id.pop_msg_now);
		pop_msg_now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		back_bt.setOnClickListener(this);
		back_bt.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.back_bt :
				dismiss();
				break;

		}

	}

	/****
	 * 优先使用本地缓存的活动，缓存无效时从服务器获取
	 */
	public void getTimeActLocal() {
		String str = SharedPreferenceUtil.getTimeAct();

		if (str != null) {// 缓存数据
			// 缓存解析
			if (!setTimeActData(str)) {
				getActContent();
			}
		} else {
			getActContent();
		}
	}

	/**
	 * 当前活动
	 * 
	 */
	private void getActContent() {
		AsyncTaskNet.start(hall, null, true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				String notice = null;
				try {
					String addr = HttpConfig.LOGIN_ADDR
							+ "/activity/pull";
					JSONObject req = new JSONObject();
					req.put("uid", SelfInfo.instance().getUID());
					req.put("token", SelfInfo.instance().token);
					req.put("vercode",
							PayUtil.getAppVersion(hall));

					notice = HttpSender.post(addr, null, req.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return notice;
			}

			@Override
			public void onAfterUIRun(String result) {
				if (result != null) {
					// Only a reply that parses is cached, along with the day and hour from
					// saveActTime. A reply that fails to parse clears the cache so the next
					// construction fetches again.
					if (setTimeActData(result)) { // 数据处理
						saveActTime();
						SharedPreferenceUtil.setTimeAct(result);
					} else {
						SharedPreferenceUtil.setTimeAct(null);
					}
				}
			}
		});
	}

	/**
	 * 设置数据Data
	 * 
	 * @param result
	 */

	public boolean setTimeActData(String result) {
		// Returns false when either time is missing or "None", or on any JSONException. That
		// includes "give" not being a JSON array, as with its "" default.
		boolean resultRight = true;
		try {
			JSONObject jsonObject = new JSONObject(result);
			desc = jsonObject.optString("title", "");
			String image = jsonObject.optString("image", "");
			String cotext = jsonObject.optString("context", null);
			String give = jsonObject.optString("give", "");
			price = jsonObject.optDouble("amount", 0);
			String expire_time = jsonObject.optString("expire_time", null);
			String effect_time = jsonObject.optString("effect_time", null);
			if (expire_time != null && effect_time != null
					&& !expire_time.equals("None")
					&& !effect_time.equals("None")) {
				// Drops the last nine characters of each time, for example a trailing space plus
				// HH:mm:ss, keeping only the part before it for display.
				String startTime = effect_time.substring(0, effect_time.length() - 9);
				String endTime = expire_time.substring(0, expire_time.length() - 9);
				pop_msg_title.setText(desc);
				JSONArray array = new JSONArray(give);
				int length = array.length();
				sb = new StringBuffer();
				// Builds HTML with a red content heading, the body indented by three non-breaking
				// spaces, a red time heading, the start and end joined by the ativities_zhi
				// string, and a red gift heading at 150%. One indented line follows for each
				// "give" entry.
				sb.append("<font color=\"#FF5353\">"
						+hall.getResources().getString(R.string.ativities_cont)+"</font><br>");
				sb.append("&nbsp;&nbsp;&nbsp;" + cotext + "<br>");
				sb.append("<font color=\"#FF5353\">"
						+ hall.getResources().getString(R.string.ativities_time)+"</font><br>");
				sb.append("&nbsp;&nbsp;&nbsp;" + startTime
						+ hall.getResources().getString(R.string.ativities_zhi) + endTime + "<br>");
				sb.append("<font color=\"#FF5353\" style=\"font-size:150%\">" + hall.getResources().getString(R.string.ativities_gift)
						+ "</font><br>");
				for (int i = 0; i < length; i++) {
					String msg = array.getString(i);
					sb.append("&nbsp;&nbsp;&nbsp;" + msg + "<br>");
				}
				pop_msg_4.setText(Html.fromHtml(sb.toString()));
				setUIcon(pop_msg_img, image);// 数据处理

			} else {
				// The no-activity path hides the action button, shows the no-activity text and
				// clears the cached activity.
				pop_msg_now.setVisibility(View.GONE);
				pop_msg_no_act.setVisibility(View.VISIBLE);
				SharedPreferenceUtil.setTimeAct(null);
				resultRight = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			resultRight = false;
		}
		return resultRight;
	}

	/**
	 * 与当前时间相差的秒数
	 * 
	 * @param dateString
	 */
	@SuppressLint("SimpleDateFormat")
	public long distanceBetweenCurren(String dateString) {

		// Parses a "MM-dd HH:mm:ss" string, which carries no year, into the current year, moving
		// it back a year if that lands in the future. Returns whole seconds from that moment until
		// now; a time parsed as one hour ago returns 3600.
		Date date1 = null;
		try {
			date1 = new SimpleDateFormat("MM-dd HH:mm:ss").parse(dateString);
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			cal.setTime(date1);
			cal.set(Calendar.YEAR, year);
			// A date later in this year than now belongs to the year before.
			if (cal.getTimeInMillis() > System.currentTimeMillis()) {
				cal.add(Calendar.YEAR, -1);
			}
			date1 = cal.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		long temp = date1.getTime();

		long current = System.currentTimeMillis();
		return (current - temp) / 1000;

	}

	/***
	 * 加载图片
	 */

	public static void setUIcon(WebTextView icon, String url) {
		try {
			// Only paths longer than 4 characters are loaded, from iconPre plus the path, with a
			// local cache file named by FileUtils.getIconPath. Any exception is printed and
			// ignored.
			if (url != null && url.length() > 4) {
				String cacheFile = FileUtils.getIconPath(url);

				icon.setImageUrl(iconPre + url, new File(cacheFile));
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/***
	 * 保存最新的活动时间
	 */
	public static void saveActTime() {
		// Stores the current hour of day (0 to 23) and the zero-based day of the year as strings.
		Time t = new Time();
		t.setToNow();

		long hour = t.hour;
		long day = t.yearDay;
		SharedPreferenceUtil.setTimeActDay(day + "");
		SharedPreferenceUtil.setTimeActHour(hour + "");

	}
}
