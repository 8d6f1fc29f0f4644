/*
 * Shows a pop-up with three ranking lists (coin, moral and new-star), each in its own ListView,
 * and a radio group that picks which list and which tip view are visible. Picking a tab calls
 * switchItem, which toggles visibility and starts an AsyncTaskNet request carrying the rank type
 * and the version stored locally for that list. On the UI thread the reply's version is saved.
 * Then either the fresh "rank" payload is cached and parsed, or the cached payload is parsed when
 * the reply has no "rank". Parsing fills entity lists shared with the adapters and then refreshes
 * the list.
 */
package com.miletro.zjh.pop.hall;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.frags.adapter.RankcoinlistAdapter;
import com.miletro.zjh.frags.adapter.RankmorallistAdapter;
import com.miletro.zjh.frags.adapter.RanknewstartAdapter;
import com.miletro.zjh.net.http.HttpUser;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankPop extends BasePop implements 
								 	   View.OnClickListener {
	
	private Button closebtn;
	private ListView rankcoinlist;
	private ListView rankmorallist;
	private ListView ranknewstarlist;
	public  RankcoinlistAdapter coinadapter;
	public  RankmorallistAdapter moraladapter;
	public  RanknewstartAdapter newstaradapter;
	/**
	 * The activity used for loading tips, resources and error pop-ups, and whose decor view
	 * anchors showAtLocation.
	 */
	private Activity ctx;
	/**
	 * The same list instances are handed to the adapters in the constructor, so the handle methods
	 * clear and refill them in place instead of building new adapters.
	 */
	private ArrayList<CoinEntity> coinitem;
	private ArrayList<MoralEntity> moralitems;
	private ArrayList<NewstarEntity> newstaritems;
	
	private View rank_moral_tip;
	private View rank_coin_tip;
	private View rank_start_tip;
	private RadioGroup rank_radio_btn;
	/**
	 * Rank type codes passed to HttpUser.getRankList: coin uses 1, moral 2 and new-star 4.
	 */
	private int COINRANK=1;
	private int MORALRANK=2;
	private int SUPERRANK=5;
	private int NEWSRANK=4;
	public int textsize;

	public RankPop(Activity act){
		super(false,true);
		ctx = act;
		// A ColorDrawable of color 0 gives the pop-up a fully transparent background.
		ColorDrawable dw = new ColorDrawable(0);  
		pop.setBackgroundDrawable(dw);
		coinitem = new ArrayList<CoinEntity>();
		moralitems = new ArrayList<MoralEntity>();
		newstaritems = new ArrayList<NewstarEntity>();
		coinadapter = new RankcoinlistAdapter(ctx, coinitem);
		moraladapter = new RankmorallistAdapter(ctx,moralitems);
		newstaradapter = new RanknewstartAdapter(ctx,newstaritems);
	
		// Starts with the coin list loading and visible, and the other two lists hidden.
		getCoinList();
		rankcoinlist.setVisibility(View.VISIBLE);
		rankmorallist.setVisibility(View.GONE);
		ranknewstarlist.setVisibility(View.GONE);
		
		// Maps the radio ids to switchItem 1, 2 and 3. Checking the first button afterwards runs
		// switchItem(1) if it changes the selection, which requests the coin list again.
		rank_radio_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.rankcoin:
					switchItem(1);
					break;
				case R.id.rankmoral:
					switchItem(2);
					break;
				case R.id.ranknewstar:
					switchItem(3);
					break;
				}
			}
		});
		((RadioButton)rank_radio_btn.getChildAt(0)).setChecked(true);
		newstaritems.clear();
	}
	
	/**
	 * Each case shows exactly one list and its tip view and hides the other two pairs. It then
	 * fetches that list, so every tab change goes to the network with the stored version. Values
	 * other than 1 to 3 do nothing.
	 */
	private void switchItem(int item){
		switch(item){
		case 1:
			rankcoinlist.setVisibility(View.VISIBLE);
			rankmorallist.setVisibility(View.GONE);
			ranknewstarlist.setVisibility(View.GONE);
			rank_coin_tip.setVisibility(View.VISIBLE);
			rank_moral_tip.setVisibility(View.GONE);
			rank_start_tip.setVisibility(View.GONE);
			getCoinList();
			break;
		case 2:
			rankcoinlist.setVisibility(View.GONE);
			rankmorallist.setVisibility(View.VISIBLE);
			ranknewstarlist.setVisibility(View.GONE);
			rank_coin_tip.setVisibility(View.GONE);
			rank_moral_tip.setVisibility(View.VISIBLE);
			rank_start_tip.setVisibility(View.GONE);
			getMonalList();
			break;
		case 3:
			rankcoinlist.setVisibility(View.GONE);
			rankmorallist.setVisibility(View.GONE);
			ranknewstarlist.setVisibility(View.VISIBLE);
			rank_coin_tip.setVisibility(View.GONE);
			rank_moral_tip.setVisibility(View.GONE);
			rank_start_tip.setVisibility(View.VISIBLE);
			getNewstartList();
			break;
		}
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height= LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_main_rank_view;
	}

	public void show(){
		super.show();
	}
	/**
	 * The arguments are ignored: the pop-up is always centered at offset 0,0 on the activity's
	 * decor view, after the base class's own showAtLocation call.
	 */
	public void showAtLocation(int gravity,int x,int y){
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	protected void initView(View view) {
		// The text size comes from the main activity and is capped at 20, so 24 becomes 20 while
		// 16 stays 16.
		textsize = ActMain.instance.getTextsize();
		if(textsize > 20)
			textsize = 20;
		
		// Binds every view field that the constructor and switchItem later use.
		closebtn = (Button)view.findViewById(R.id.closebtn);
		closebtn.setOnClickListener(this);
		
		rankcoinlist = (ListView)view.findViewById(R.id.rankcoinlist);
		rankmorallist = (ListView)view.findViewById(R.id.rankmorallist);
		ranknewstarlist = (ListView)view.findViewById(R.id.ranknewstarlist);
		rank_coin_tip = (View)view.findViewById(R.id.rank_coin_tip);
		rank_moral_tip = (View)view.findViewById(R.id.rank_moral_tip);
		rank_start_tip = (View)view.findViewById(R.id.rank_start_tip);
		rank_radio_btn = (RadioGroup)view.findViewById(R.id.rank_radio_btn);
	    rank_radio_btn.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.closebtn:
			dismiss();
			break;
		}
	}
	
	/**
	 * One coin-ranking row, filled by parseItem from a seven-element array.
	 */
	public static class CoinEntity{
		public int caccount;
		public String cname;
		public String cicon;
		public int ccoin;
		public int tranid;
		public int cuid;
		public String cvip;
		public int crise;
	}
	
	/**
	 * One new-star row, filled by parseNewsItem. maxpook keeps a nested JSON array as is.
	 */
	public static class NewstarEntity{
		public int naccount;
		public String nname;
		public String nicon;
		public int ywinning;
		public JSONArray maxpook;
		public int nuid;
		public String nvip;
		public int nrise;
	}

	/**
	 * One moral-ranking row, filled by parseMonalItem from a seven-element array.
	 */
	public static class MoralEntity{
		public int maccount;
		public String mname;
		public String micon;
		public int mgiftv;
		public int meggv;
		public int muid;
		public String mvip;
		public int mrise;
	}
	
	/**
	 * 金币排行榜
	 */
	public void getCoinList(){
		// onThreadRun performs the HTTP call off the UI thread while a loading tip shows.
		// onAfterUIRun then handles the string on the UI thread. A null result, such as a failed
		// request, changes nothing.
		AsyncTaskNet.start(ctx, R.string.tip_loading,true,new AsyncTaskNet.AsyncTaskEneity(){

			@Override
			public String onThreadRun() {
				String rs = null;
					rs = HttpUser.getRankList(COINRANK,SharedPreferenceUtil.getRankVersion("coinrank"));
				return rs;
			}

			@Override
			public void onAfterUIRun(String result) {
				if(result != null) {
					try {
						JSONObject json = new JSONObject(result);
							// The version is stored even when the reply lacks it, in which case -1
							// is saved under "coinrank" for the next request.
							int s_version = json.optInt("version", -1);
							SharedPreferenceUtil.setRankVersion("coinrank", s_version);
							// When "rank" is present it is cached and rendered. Otherwise the
							// previously cached coin payload is rendered, if there is one.
							if(json.has("rank")) {
								String rank = json.optString("rank", null);
								if(rank != null) {
									SharedPreferenceUtil.setGoldRanking(rank);
									handleGold(rank);
								}
							} else {
								String content = SharedPreferenceUtil.getGoldRanking();
								if(content != null){
									handleGold(content);
								}
							}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Parses an object keyed by 1-based rank strings. For {"1":[...],"2":[...]}, length 2 makes
	 * the loop read keys "1" then "2", so rows keep rank order. A null input shows the
	 * server-error tip and returns before touching the list.
	 */
	public void handleGold(String result){
		try {
			if(result == null){
				new CommTipPop(GameApp.instance().currentAct,ctx.getResources().getString(R.string.tip_server_error),true).show();
				return;
			}
			CoinEntity coinitem_2;
			JSONObject json = new JSONObject(result);
			// The list is cleared only for a non-empty object, so an empty object leaves the
			// previous rows showing.
			if(json != null && json.length() > 0) {
				coinitem.clear();
			}
			for (int i = 0; i < json.length(); i++) {
				coinitem_2 = new CoinEntity();
				// A missing key makes getJSONArray throw. The exception is caught, rows added
				// before it stay, and the adapter is still refreshed below.
				JSONArray jitem = json.getJSONArray(String.valueOf(i + 1));
				parseItem(coinitem_2, jitem);
				coinitem.add(coinitem_2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rankcoinlist.setAdapter(coinadapter);
		coinadapter.notifyDataSetInvalidated();
	}

	/**
	 * Array positions are 0 name, 1 icon, 2 coin, 3 tranid, 4 uid, 5 vip, 6 rise. optInt yields 0
	 * for a missing or non-numeric number.
	 */
	private void parseItem(CoinEntity coinitem_2,
			JSONArray jitem) {
		coinitem_2.cname = jitem.optString(0);
		coinitem_2.cicon = jitem.optString(1);
		if(coinitem_2.cicon == null)
			coinitem_2.cicon = "";
		coinitem_2.ccoin = jitem.optInt(2);
		coinitem_2.tranid = jitem.optInt(3);
		coinitem_2.cuid = jitem.optInt(4);
		coinitem_2.cvip = jitem.optString(5);
		coinitem_2.crise = jitem.optInt(6);
	}
	
	/**
	 * 魅力排行
	 */
	private void getMonalList(){
		// Works like getCoinList but with rank type MORALRANK, version key "monalrank" and the
		// people-rank cache.
		AsyncTaskNet.start(ctx, R.string.tip_loading,true,new AsyncTaskNet.AsyncTaskEneity(){

			@Override
			public String onThreadRun() {
					return HttpUser.getRankList(MORALRANK,SharedPreferenceUtil.getRankVersion("monalrank"));
			}

			@Override
			public void onAfterUIRun(String result) {
				if(result != null) {
					try {
						JSONObject json = new JSONObject(result);
							int s_version = json.optInt("version", -1);
							SharedPreferenceUtil.setRankVersion("monalrank", s_version);
							if(json.has("rank")) {
								String rank = json.optString("rank", null);
								if(rank != null) {
									SharedPreferenceUtil.setPeopleRank(rank);
									handlePeople(rank);
								}
							} else {
								String content = SharedPreferenceUtil.getPeopleRanking();
								if(content != null){
									handlePeople(content);
								}
							}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Works like handleGold for the moral list: keys "1".."n" in order, clearing only on a
	 * non-empty object, and refreshing the adapter after any parse outcome.
	 */
	public void handlePeople(String result){
		try {
			if(result == null){
				new CommTipPop(GameApp.instance().currentAct,ctx.getResources().getString(R.string.tip_server_error),true).show();
				return;
			}
			MoralEntity monalitem_2;
			JSONObject json = new JSONObject(result);
			if(json != null && json.length() > 0) {
				moralitems.clear();
			}
			for (int i = 0; i < json.length(); i++) {
				monalitem_2 = new MoralEntity();
				JSONArray jitem = json.getJSONArray(String.valueOf(i + 1));
				parseMonalItem(monalitem_2, jitem);
				moralitems.add(monalitem_2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rankmorallist.setAdapter(moraladapter);
		moraladapter.notifyDataSetInvalidated();
	}

	/**
	 * Same positional layout as parseItem, except that positions 2 and 3 hold mgiftv and meggv.
	 */
	private void parseMonalItem(MoralEntity monalitem_2,
			JSONArray jitem) {
		monalitem_2.mname = jitem.optString(0);
		monalitem_2.micon = jitem.optString(1);
		if(monalitem_2.micon == null)
			monalitem_2.micon = "";
		monalitem_2.mgiftv= jitem.optInt(2);
		monalitem_2.meggv = jitem.optInt(3);
		monalitem_2.muid = jitem.optInt(4);
		monalitem_2.mvip = jitem.optString(5);
		monalitem_2.mrise = jitem.optInt(6);
	}
	
	/**
	 * 新星
	 */
	private void getNewstartList(){
		// Works like getCoinList but with rank type NEWSRANK, version key "newstartrank" and the
		// new-star cache.
		AsyncTaskNet.start(ctx, R.string.tip_loading,true,new AsyncTaskNet.AsyncTaskEneity(){

			@Override
			public String onThreadRun() {
					return HttpUser.getRankList(NEWSRANK,SharedPreferenceUtil.getRankVersion("newstartrank"));
			}

			@Override
			public void onAfterUIRun(String result) {
				if(result != null) {
					try {
						JSONObject json = new JSONObject(result);
							int s_version = json.optInt("version", -1);
							SharedPreferenceUtil.setRankVersion("newstartrank", s_version);
							if(json.has("rank")) {
								String rank = json.optString("rank", null);
								if(rank != null) {
									SharedPreferenceUtil.setNewStart(rank);
									handleNewStart(rank);
								}
							} else {
								String content = SharedPreferenceUtil.getNewStart();
								if(content != null){
									handleNewStart(content);
								}
							}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Works like handleGold, filling newstaritems from keys "1".."n" for the new-star list.
	 */
	private void handleNewStart(String result){
		try {
			if(result == null){
				new CommTipPop(GameApp.instance().currentAct,ctx.getResources().getString(R.string.tip_server_error),true).show();
				return;
			}
			
			NewstarEntity newsitem_2;
			JSONObject json = new JSONObject(result);
			if(json != null && json.length() > 0) {
				newstaritems.clear();
			}
			for (int i = 0; i < json.length(); i++) {
				newsitem_2 = new NewstarEntity();
				JSONArray jitem = json.getJSONArray(String.valueOf(i + 1));
				parseNewsItem(newsitem_2, jitem);
				newstaritems.add(newsitem_2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ranknewstarlist.setAdapter(newstaradapter);
		newstaradapter.notifyDataSetInvalidated();
	}

	private void parseNewsItem(NewstarEntity newsitem_2,
			JSONArray jitem) {
		newsitem_2.nname = jitem.optString(0);
		newsitem_2.nicon = jitem.optString(1);
		if(newsitem_2.nicon == null)
			newsitem_2.nicon = "";
		newsitem_2.ywinning = jitem.optInt(2);
		// Position 3 is kept as a nested array. optJSONArray gives null when that slot is missing
		// or not an array.
		newsitem_2.maxpook = jitem.optJSONArray(3);
		newsitem_2.nuid = jitem.optInt(4);
		newsitem_2.nvip = jitem.optString(5);
		newsitem_2.nrise = jitem.optInt(6);
	}
	
	/**
	 * Returns true when the stored timestamp for kind t is 0 or older than ten hours. Kinds 1 and
	 * 2 check the gold and people ranking times, 3 and 4 check the new-star time, and any other t
	 * returns true.
	 */
	public boolean whetherGold(int t){
		boolean onoff = true;
		long gold;
		long hour;
		long current = System.currentTimeMillis();
		switch(t){
		case 1:
			gold = SharedPreferenceUtil.getGoldPankingTime();
			// 600 * 60 * 1000 = 36,000,000 ms, which is ten hours. A timestamp stored 11 hours ago
			// gives true; one stored 2 hours ago gives false.
			hour = 600 * 60 * 1000;
			if((gold==0)||(current-gold)>hour){
				onoff =true;
			}else {
				onoff =false;
			}
			break;
		case 2:
			gold = SharedPreferenceUtil.getPeopleRankingTime();
			hour = 600 * 60 * 1000;
			if((gold==0)||(current-gold)>hour){
				onoff =true;
			}else {
				onoff =false;
			}
			break;
		case 3:
			SharedPreferenceUtil.getPechargeRankingTime();
			// falls through to the new-star check
		case 4:
			gold = SharedPreferenceUtil.getNewStartTime();
			hour = 600 * 60 * 1000;
			if((gold==0)||(current-gold)>hour){
				onoff =true;
			}else {
				onoff =false;
			}
			break;
		}
		return onoff;
	}
}
