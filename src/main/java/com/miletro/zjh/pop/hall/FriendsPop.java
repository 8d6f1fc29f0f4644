/*
 * Shows a centered popup with two tabs. One lists the player's friends, loaded from the server.
 * The other lists enemies, read from local storage. Both tabs fill an entity list, sort it, and
 * then top up missing profile details per entry. Those details come first from a cache held in
 * FriendRecode and otherwise from one request per entry. The constructor needs the views from
 * initView, and checking the first radio button triggers the first friend load through switchItem.
 * tipAddOk and tipDelOk let outside code ask for a friend reload.
 */
package com.miletro.zjh.pop.hall;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.frags.adapter.EmyListAdapter;
import com.miletro.zjh.frags.adapter.FriendListAdapter;
import com.miletro.zjh.net.http.HttpUser;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.recode.EmyRecode;
import com.miletro.zjh.recode.FriendRecode;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendsPop extends BasePop implements View.OnClickListener {


	/**
	 * Holds the most recently constructed popup; each new FriendsPop overwrites it.
	 */
	public static FriendsPop instance;
	private Button closebtn, add_fri, friend_refresh;
	private TextView no_tip;
	private RadioGroup radio_group;
	private ListView friend_list,emy_list;
	public FriendListAdapter friendadapter;
	public EmyListAdapter emyAdapter;
	/**
	 * Friend rows backing friendadapter, and enemy rows backing emyAdapter; both are cleared and
	 * refilled by the load methods rather than replaced.
	 */
	private ArrayList<FriendEntity> items;
	private ArrayList<EnemyEntity> emyitems;
	private Activity ctx;

	/**
	 * Reads friend_list, emy_list and radio_group, so these must already be set by initView before
	 * this constructor body runs.
	 */
	public FriendsPop(Activity act) {
		super(false, true);
		ctx = act;
		instance = this;
		items = new ArrayList<FriendEntity>();
		emyitems = new ArrayList<EnemyEntity>();
		friendadapter = new FriendListAdapter(ctx, items);
		emyAdapter = new EmyListAdapter(ctx, emyitems);
		emy_list.setVisibility(View.GONE);
		friend_list.setVisibility(View.VISIBLE);
		friend_list.setAdapter(friendadapter);
		// Tab changes route through switchItem; checking the first child below fires this
		// listener, selecting the friends tab and starting the first friend load.
		radio_group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.myfriendid:
					switchItem(1);
					break;
				case R.id.enemyid:
					switchItem(2);
					break;
				}
				
			}
		});
		
		((RadioButton)radio_group.getChildAt(0)).setChecked(true);
	}
	
	/**
	 * Item 1 shows the friends list and its refresh button, item 2 the enemies list without
	 * refresh; each switch reloads its list, and any other value does nothing.
	 */
	private void switchItem( int item){
		switch (item){
		case 1:
			emy_list.setVisibility(View.GONE);
			friend_list.setVisibility(View.VISIBLE);
			friend_refresh.setVisibility( View.VISIBLE);
			getFriendList();//得到关注列表
			break;
		case 2:
			friend_list.setVisibility(View.GONE);
			emy_list.setVisibility(View.VISIBLE);
			friend_refresh.setVisibility( View.GONE);
			emyGetList();//仇人列表
			break;
		}
	}

	@Override
	protected void setWH() {
		width = FrameLayout.LayoutParams.WRAP_CONTENT;
		height = FrameLayout.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_main_friends_view;
	}

 

	/**
	 * Opens the popup, then reloads friends, so each show issues a fresh friend request.
	 */
	public void show() {
		super.show();
		getFriendList();
	}
	

	
	/**
	 * Site 0 loads friends and any other value loads enemies, before the popup is shown; the
	 * visible tab and radio state are not changed here, and exceptions from the load are
	 * swallowed.
	 */
	public void show(int site) {
		
		try{
			if(site == 0){
				getFriendList();
			}else{
				emyGetList();
			}
		}catch (Exception e) {
		}
		super.show();
	};
	
	 

	/**
	 * The gravity and offsets passed in are ignored; the popup is always centered on the
	 * activity's decor view.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y) {
 
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER,
				0, 0);
	}

	@Override
	protected void initView(View view) {
		closebtn = (Button) view.findViewById(R.id.closebtn);
		closebtn.setOnClickListener(this);
		friend_list = (ListView) view.findViewById(R.id.friend_list);
		emy_list = (ListView) view.findViewById(R.id.emy_list);
		no_tip = (TextView) view.findViewById(R.id.tip_no); 
		add_fri = (Button) view.findViewById(R.id.add_fri);
		friend_refresh = (Button) view.findViewById(R.id.friend_refresh);
		radio_group = (RadioGroup) view.findViewById(R.id.radio_btn);
		radio_group.setEnabled(true);
		friend_refresh.setOnClickListener(this);
		add_fri.setOnClickListener(this);
		// Inside ActGameLand the add button is hidden, so the room-type check in onClick only
		// matters if it is shown again elsewhere.
		if (ctx instanceof ActGameLand) {
			add_fri.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closebtn:
			dismiss();
			break;
		case R.id.add_fri:
			// In ActGameLand rooms of type 41 or 42, adding a friend is refused with a toast and
			// no add popup opens.
			if (ctx instanceof ActGameLand) {
				if (ActGameLand.roomType == 41) {
					ToastUtil.showMessage(ctx.getResources().getString(
							R.string.bs_notadd));
					return;
				} else if (ActGameLand.roomType == 42) {
					ToastUtil.showMessage(ctx.getResources().getString(
							R.string.bs_notadd));
					return;
				}
			}
			addFriend();
			break;
		case R.id.friend_refresh:
			RotateAni();
			getFriendList();
			break;
		}
	}

	/**
	 * Spins the refresh button about its center: 500 ms per turn, repeated 10 more times, so up to
	 * 11 turns, about 5.5 s; getFriendInfos stops it early.
	 */
	private void RotateAni() {
		RotateAnimation animation = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		animation.setDuration(500);
		animation.setRepeatCount(10);
		animation.setInterpolator(new LinearInterpolator());
		friend_refresh.startAnimation(animation);
	}

	private void addFriend() {

		new FriendsAddPop(ctx, this).show();
	}

	/**
	 * Fetches the friend array off the UI thread with a wait tip; a null result leaves the list
	 * and views untouched.
	 */
	public void getFriendList() {
		AsyncTaskNet.start(ctx, R.string.tip_wait, true,
				new AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpUser.getFriends();
					}

					@Override
					public void onAfterUIRun(String result) {
						if (result != null) {
							try {
								JSONArray json = new JSONArray(result);
								if (items.size() > 0) {
									items.clear();
								}
								for (int i = 0; i < json.length(); i++) {
									FriendEntity item = new FriendEntity();
									JSONObject jitem = json.getJSONObject(i);
									parseItem(item, jitem);
									items.add(item);
								}
								// Sorts online friends (status 1) ahead of offline ones (status
								// 0).
								Collections.sort(items, comparator);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The empty tip is decided before the service entry is added, so it
							// reflects only real friends.
							if (items.isEmpty()) {
								no_tip.setVisibility(View.VISIBLE);
							} else {
								no_tip.setVisibility(View.GONE);
							}
 
							// Inserted at index 0 after sorting, so the service entry always stays
							// at the top.
							items.add(0, addSystemService());
							friendadapter.notifyDataSetInvalidated();
							friend_list.setAdapter(friendadapter);
							// Runs after the list is rebuilt, because it walks items by index,
							// including the service entry.
							getFriendInfos();
						}
					}
				});
	}

	/**
	 * Fills item from the FriendRecode cache when the stored entry is at most 10 hours old;
	 * otherwise returns it unchanged, with no name.
	 */
	private FriendEntity getFileCache(int index) {
		final FriendEntity item = items.get(index);
		try {
			JSONObject uinfo = FriendRecode.Get(item.uid);
			if (uinfo != null) {
				//10小时更新一次
				int timeStape = uinfo.optInt("timestape", 0);
				int curTimeS = (int)System.currentTimeMillis();
				// Age is (now - timestape) / 1000 seconds against 36000; a stamp written 3,600,000
				// ms earlier gives 3600 s, so the cached info is used.
				if (((curTimeS-timeStape)/1000 <= 60*60*10)) {
					parseItemInfo(item, uinfo);
					return item;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return item;
	}
	
	/**
	 * An entry still without a name after the cache check gets its own request; named entries,
	 * such as the service entry, only refresh the adapter.
	 */
	private void getFriendInfos(){
		int mStartIndex = 0;
		for (int i = mStartIndex; i < items.size(); i++) {
			final FriendEntity item = getFileCache(i);
			if (item.name == null || "".equals(item.name.trim())){
				
				try {
					// Pauses 30 ms before starting each info request.
					Thread.sleep(30);
				} catch (InterruptedException e1) {
					LogUtil.e("friend", e1.getLocalizedMessage());
				}
				AsyncTaskNet.start(ctx, null, true, new AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpUser.getFriendInfo(item.uid, item.bid);
					}

					@Override
					public void onAfterUIRun(String content) {
						if (content != null) {
							try {
								JSONObject jitem = new JSONObject(content);
								// Stamps the response with the truncated current time, so
								// getFileCache can judge its age on later loads.
								jitem.put("timestape", (int)System.currentTimeMillis());
								FriendRecode.Put(item.uid, jitem);
								parseItemInfo(item, jitem);
								friendadapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}else {
				friendadapter.notifyDataSetChanged();
			}
			// Runs on every loop pass, so the refresh spin is stopped once any entry is processed.
			friend_refresh.clearAnimation();
		}		 
	}

	private void parseItem(FriendEntity item, JSONObject jitem) {
		item.uid = jitem.optInt("uid", 0);  
		item.bid = jitem.optInt("bid", 0);
		item.addr = jitem.optString("addr", "");  
		item.pg = jitem.optInt("pg", 0);
		item.status = jitem.optInt("status", 0);
		// A non-empty addr overrides the reported status and marks the friend online.
		if (item.addr != null && !"".equals(item.addr)) {
			item.status = 1;
		}
	}

	private void parseItemInfo(FriendEntity item, JSONObject jitem) {
		item.icon = jitem.optString("photo", "");
		item.name = jitem.optString("name", "");  
		item.sex = jitem.optInt("sex", 0);
		item.remark = jitem.optString("remark", "");
		item.info = jitem.optString("info", "");  
		item.vip = jitem.optInt("vip", 0);
		item.vt = jitem.optInt("vt", 0);  
		item.coin = jitem.optInt("coin", 0);
		item.nmsg = jitem.optInt("nmsg", 0);
	}
	
	/**
	 * Builds the fixed customer-service row with uid 10000 and status 1, so it counts as online.
	 */
	private FriendEntity addSystemService(){
		FriendEntity item = new FriendEntity();
		item.uid = 10000;  
		item.bid = 0;
		item.addr = "";  
		item.pg = 0;
		item.status = 1;
		item.icon = "";
		item.name = "系统客服";  
		item.sex = 1;
		item.info = "有问题可以留言,我们会尽快给您回复!";  
		item.vip = 0;
		item.vt = 0;  
		return item;
	}
	
	
	public static class FriendEntity {
		public int uid;
		public int bid;
		public String addr;
		public String icon;
		public int pg;
		public int sex;
		public String name;
		public String info;
		public int vip;
		public int vt;


		public int status; // 0 不在线，1在线
		
		public String remark;
		public int coin;
		public int nmsg;
		public int acct;
	}
	
	
	/**
	 * Orders by status descending; f1 status 0 and f2 status 1 gives 1, placing f2 first.
	 */
	Comparator<FriendEntity> comparator = new Comparator<FriendEntity>() {

		@Override
		public int compare(FriendEntity f1, FriendEntity f2) { 
			return f2.status-f1.status;
		}
	};
	
	
	/**
	 * Each stored map entry becomes a row keyed by the uid string, with the stored value as the
	 * emy score.
	 */
	private void emyGetList(){
		try {
			Map<String, ?> map= EmyRecode.emyGet();
			
			if(map.size()>0){
				if (map.size() > 0) {
					emyitems.clear();
				}
				
			}
			
			for (Entry<String, ?> entry  : map.entrySet()) {
				EnemyEntity item =  new EnemyEntity();
				JSONObject j= new JSONObject();
				// The uid is stored as a string; optInt in emyParseItem converts it back to a
				// number.
				j.put("uid", String.valueOf(entry.getKey()));
				j.put("emy", entry.getValue());
				emyParseItem(item,j);
				emyitems.add(item);
			}
			
			// Highest emy score first, so the trimming in emyGetInfos keeps the top scorers.
			Collections.sort(emyitems, emyComparator);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		emyAdapter.notifyDataSetInvalidated();
		if (emyitems.isEmpty()) {
			no_tip.setVisibility(View.VISIBLE);
		} else {
			no_tip.setVisibility(View.GONE);
		}
		try {
			emyGetInfos();
		}catch (Exception e) {
			System.out.println("仇人出错了");
		}
		
	}
	
	/**
	 * Same cache lookup as getFileCache, on the same FriendRecode store, but with a 5-hour (18000
	 * s) freshness window.
	 */
	private EnemyEntity getEmyFileCache(int index) {
		final EnemyEntity item = emyitems.get(index);
		try {
			JSONObject uinfo = FriendRecode.Get(item.uid);
			if (uinfo != null) {
				//5小时更新一次
				int timeStape = uinfo.optInt("timestape", 0);
				int curTimeS = (int)System.currentTimeMillis();
				if (((curTimeS-timeStape)/1000 <= 60*60*5)) {
					emyParseItemInfo(item, uinfo);
					return item;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return item;
	}
	
	 
	
	private void emyGetInfos(){
		// 只保留前11个仇人，并查询其在线状态
		for (int i = 0; i < emyitems.size(); i++) {
				final EnemyEntity item = emyitems.get(i);
				// Keeps only indexes 0 to 10 with a nonzero uid; with 13 rows, the rows at 11 and
				// 12 are dropped from the list and from EmyRecode.
				if(i <= 10 && item.uid != 0){
					if (item.name == null || "".equals(item.name.trim())){
							AsyncTaskNet.start(ctx, R.string.tip_wait, true, new AsyncTaskEneity() {
							@Override
							public String onThreadRun() {
								return HttpUser.getUserStatus(item.uid);
							}
							@Override
							public void onAfterUIRun(String content) {
								if(content != null){
									try {
										JSONObject jitem = new JSONObject(content);
										emyParseItemStatus(item, jitem);
										emyAdapter.notifyDataSetChanged();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						});
					}
				}else{
					emyitems.remove(i);
					EmyRecode.emyRemove(String.valueOf(item.uid));
					// Steps back after a removal so the row that shifted into index i is checked
					// too.
					i--;
				}
				
			}
		 
		// Runs over the trimmed list only, filling profile info from cache or from a request, and
		// caches each response for the friend tab as well.
		for (int i = 0; i < emyitems.size(); i++) {
			final EnemyEntity item = getEmyFileCache(i);
			if (item.name == null || "".equals(item.name.trim())){
				AsyncTaskNet.start(ctx, null, true, new AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpUser.getFriendInfo(item.uid, item.bid);
					}

					@Override
					public void onAfterUIRun(String content) {
						if (content != null) {
							try {
								JSONObject jitem = new JSONObject(content);
								jitem.put("timestape", (int)System.currentTimeMillis());
								FriendRecode.Put(item.uid, jitem);
								emyParseItemInfo(item, jitem);
								emyAdapter.notifyDataSetChanged();
							} catch (Exception e){
								e.printStackTrace();
							}
						}
					}
				});
			}
		}
		emy_list.setAdapter(emyAdapter);
	}
	
	
	/**
	 * Orders by emy descending; scores 3 and 7 put the 7 row first.
	 */
	Comparator<EnemyEntity> emyComparator = new Comparator<EnemyEntity>() {
		@Override
		public int compare(EnemyEntity f1, EnemyEntity f2) {
			return f2.emy - f1.emy;
		}
	};
	
	public static class EnemyEntity{
		public int uid;
		public int bid;
		public String addr;
		public String icon;
		public int pg;
		public int sex;
		public String name;
		public String info;
		public int vip;
		public int vt;
		public int status; // 0 不在线，1在线
		public String remark;
		public int coin;
		public int nmsg;
		public int acct;
		public int emy;
		public int getEmy(){
			return emy;
		}
		public int SetEmy(){
			return emy;
		}
	}
	
	private void emyParseItem(EnemyEntity emyitems, JSONObject jitem) {
		emyitems.uid = jitem.optInt("uid", 0);
		emyitems.bid = jitem.optInt("bid", 0);
		emyitems.addr = jitem.optString("addr", "");
		// Unlike parseItem, a missing pg defaults to 1 here.
		emyitems.pg = jitem.optInt("pg", 1);
		emyitems.status = jitem.optInt("status", 0);
		emyitems.emy = jitem.optInt("emy",0);
	}
	
	private void emyParseItemInfo(EnemyEntity emyitems, JSONObject jitem) {
		emyitems.icon = jitem.optString("photo");
		emyitems.name = jitem.optString("name","");
		emyitems.sex = jitem.optInt("sex");
		emyitems.remark = jitem.optString("remark");
		emyitems.coin = jitem.optInt("coin", 0);
		emyitems.info = jitem.optString("info");
		emyitems.vip = jitem.optInt("vip", 0);
		emyitems.vt = jitem.optInt("vt", 0);
		emyitems.nmsg = jitem.optInt("nmsg",0);
	}
	
	private void emyParseItemStatus(EnemyEntity emyitems, JSONObject jitem){
		emyitems.addr = jitem.optString("addr", "");
		emyitems.pg = jitem.optInt("pg", 1);
		emyitems.status = jitem.optInt("status", 0);
		// Same rule as for friends: any non-empty addr sets status to 1.
		if (emyitems.addr != null && !"".equals(emyitems.addr)) {
			emyitems.status = 1;
		}
	}

	/**
	 * Both callbacks post a friend reload through runOnUiThread, so callers on other threads can
	 * use them.
	 */
	public void tipAddOk(final int isOk) {
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				getFriendList();
			}
		});

	}

	public void tipDelOk(final int isOk) {
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				getFriendList();
			}
		});
	}
}
