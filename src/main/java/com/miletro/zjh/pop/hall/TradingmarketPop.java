/*
 * A centered market popup that lists gold sale offers page by page and lets the player buy an
 * offer, take back their own offer or open the sell dialog. refresh and switchItem clear
 * goldsEntityList, reset goldPage to 1 and load page 1. Scrolling to the bottom loads the next
 * page through getGoldList, which appends rows to the same list and hands it to the adapter.
 * buyGolds and cancleGolds send the offer's Mid to the server. On success they copy the returned
 * coins and gems into SelfInfo, drop the row at the given position and refresh the balance texts
 * and the hall.
 */
package com.miletro.zjh.pop.hall;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.TradingmarketGoldListAdapter;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.entity.TradingmarketGold;
import com.miletro.zjh.net.http.HttpTradingMarket;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.MarketSellGoldPop;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.net.AsyncTaskNet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradingmarketPop extends BasePop implements View.OnClickListener,AdapterView.OnItemClickListener{
	public Button  closebtn,sellGoldBtn;
	public TextView moneyTxt,zuanTxt;
	/**
	 * The last page requested, starting at 1; each scroll to the bottom raises it by one before
	 * fetching.
	 */
	public int goldPage;
	private ActMain hall;
	/**
	 * Holds the rows of every page loaded so far; the adapter and the buy and cancel handlers
	 * index into it by position.
	 */
	public ArrayList<TradingmarketGold> goldsEntityList = 
			new ArrayList<TradingmarketGold>();
	public ListView goldListView;
	public TradingmarketGoldListAdapter goldAdapter;
	
	public TradingmarketPop(ActMain context){
		super(false,true);
	    this.hall  = context;
	
		goldAdapter = new TradingmarketGoldListAdapter(this);
		// goldListView is used right after super(...), so the layout's views must already be bound
		// when the base constructor returns.
		goldListView.setAdapter(goldAdapter);	
		goldsEntityList.clear();
		goldPage = 1;
	}
	public void refresh(){
		goldsEntityList.clear();
		goldPage = 1;
		getGoldList(1,0);
	}
	
	/**
	 * The direction argument is ignored; this is the same as a plain show().
	 */
	public void show(int direction){
		super.show();
	}
	
	
	
	@Override
	protected void setWH() {
		width  = WindowManager.LayoutParams.WRAP_CONTENT;
		height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_main_trading_view;
	}
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The given gravity and offsets are ignored; the popup is always centered on the hall's
		// decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(hall.getWindow().getDecorView(),Gravity.CENTER, 0, 0);
	}
	public void updateMoney(){	
		// The coin text goes through SelfInfo.money2Thround here, while initView and setCoinsGems
		// show the raw number.
		moneyTxt.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		zuanTxt.setText(SelfInfo.instance().zuan + "");
	}
	
	@Override
	protected void initView(View view) {
		closebtn = (Button)view.findViewById(R.id.closebtn);
		closebtn.setOnClickListener(this);
		sellGoldBtn = (Button)view.findViewById(R.id.sell_btn_gold);
		sellGoldBtn.setOnClickListener(this);
		goldListView = (ListView)view.findViewById(R.id.market_gold);
		goldListView.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState){
				switch(scrollState){
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// reached the bottom of the list: load the next page
					if (view.getLastVisiblePosition() == (view.getCount()-1)) {
						goldPage++;
						getGoldList(goldPage,view.getLastVisiblePosition());
					} 
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount){
				
			}
		});
		
		moneyTxt= (TextView)view.findViewById(R.id.shop_number_money);
		moneyTxt.setText(SelfInfo.instance().coin + "");
		zuanTxt= (TextView)view.findViewById(R.id.shop_number_zuan);
		zuanTxt.setText(SelfInfo.instance().zuan + "");
		
	}

	 class ViewHolder {
			TextView vipbuy_grade, vipbuy_zuan;
			TextView vipbuy_textjl,vipbuy_text5,vipbuy_text6,vipbuy_text7,vipbuy_text8,vipbuy_text9;
			Button vipbuy_pay;
			Button vipbuy_btn1;
			Button vipbuy_btn2;
			ImageView vipbuy_bg;
			ImageView vip_nocgrade;
			RelativeLayout item_layout;
			LinearLayout vipbuy_explain;
		}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.closebtn:
			dismiss();
			break;
		case R.id.sell_btn_gold:
			new MarketSellGoldPop(hall,this).show();
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return super.onKey(v, keyCode, event);
	}
	/**
	 * Only index 1 is handled: it shows the gold list and sell button and reloads from page 1. Any
	 * other index does nothing.
	 */
	private void switchItem(int index){
		switch(index){
		case 1:
			goldListView.setVisibility(View.VISIBLE);
			sellGoldBtn.setVisibility(View.VISIBLE);
			goldsEntityList.clear();
			goldPage = 1;
			getGoldList(1,0);
			break;
		}
	}
	
	public void setCoinsGems(){
		moneyTxt.setText(SelfInfo.instance().coin + "");
		zuanTxt.setText(SelfInfo.instance().zuan + "");
	}
	
	public void getGoldList(final int page,final int selection) {
		AsyncTaskNet.start(hall, hall.getResources().getString(R.string.be_being_load), true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpTradingMarket.getGoldsList(page);
			}
			@Override
			public void onAfterUIRun(String res) {
				// A null response, a result other than 0, or a parse error leaves the list as it
				// was.
				if (res != null) {
					try {
						JSONObject jsonObject = new JSONObject(res);
						if(jsonObject.optInt("result") == 0){
							JSONArray object = jsonObject.optJSONArray("products");
							int lenght = object.length();
							for (int index=0;index<lenght;index++) {
								JSONObject js = object.getJSONObject(index);
								TradingmarketGold  gold = new TradingmarketGold();
								gold.Coins = js.optInt("coins", 0);
								gold.Gems  = js.optInt("gems", 0);
								gold.Mid   = js.optInt("mid", 0);
								gold.Name  = js.optString("name",null);
								gold.Uid   = js.optInt("uid", 0);
								goldsEntityList.add(gold);
							}
							// The whole list, not only the new page, is passed each time, so the
							// adapter always sees every loaded row.
							goldAdapter.setGoldList(goldsEntityList);
								// Runs after the adapter has the new rows, so the selection index
								// exists in the list.
								goldListView.setSelection(selection);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}
			}
		});
	}
	
	public void buyGolds(final TradingmarketGold entity,final int position) {
		AsyncTaskNet.start(hall, hall.getResources().getString(R.string.being_buycoins), true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpTradingMarket.buyGold(entity.Mid);
			}
			@Override
			public void onAfterUIRun(String res) {
				if (res != null) {
					try {
						JSONObject jsonObject = new JSONObject(res);
						// A missing result field defaults to -1 and is handled as a failure.
						int result = jsonObject.optInt("result", -1);
						if (result == 0) {
							int coins = jsonObject.optInt("coins", 0);
							int gems = jsonObject.optInt("gems", 0);
							SelfInfo.instance().coin = coins;
							SelfInfo.instance().zuan = gems;
							setCoinsGems();
							// position must still match this entity's index in goldsEntityList;
							// removing it shifts every later row up by one.
							goldsEntityList.remove(position);
							goldAdapter.notifyDataSetChanged();
							new CommTipPop(hall,hall.getResources().getString(R.string.tip_buy_succ),false).show();
							hall.updateUMoney();
						} else {
							// Shows the server's info text if present, otherwise the local
							// buy-failure string.
							String info = jsonObject.optString("info",hall.getResources().getString(R.string.shop_buy_fail));
								new CommTipPop(hall,info,false).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Mirrors buyGolds with the cancel request and messages. The coins and gems in the reply
	 * replace the local balance, and the row leaves the list.
	 */
	public void cancleGolds(final TradingmarketGold entity,final int position) {
		AsyncTaskNet.start(hall, hall.getResources().getString(R.string.being_canclecoins), true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpTradingMarket.cancleGold(entity.Mid);
			}
			@Override
			public void onAfterUIRun(String res) {
				if (res != null) {
					try {
						JSONObject jsonObject = new JSONObject(res);
						int result = jsonObject.optInt("result", -1);
						if (result == 0) {
							int coins = jsonObject.optInt("coins", 0);
							int gems = jsonObject.optInt("gems", 0);
							SelfInfo.instance().coin = coins;
							SelfInfo.instance().zuan = gems;
							setCoinsGems();
							goldsEntityList.remove(position);
							goldAdapter.notifyDataSetChanged();
							new CommTipPop(hall,hall.getResources().getString(R.string.backcoin_succ),false).show();
							hall.updateUMoney();
						}else {
							String info = jsonObject.optString("info", hall.getResources().getString(R.string.backcoin_fail));
							new CommTipPop(hall,info,false).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}	
				}
			}
		});
	}
}
