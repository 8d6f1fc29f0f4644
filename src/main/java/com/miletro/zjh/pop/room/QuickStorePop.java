/*
 * A quick-purchase popup with two horizontal grids, one of gem goods and one of coin goods,
 * toggled by a radio group. Each show() re-reads both goods lists from XML files and sizes each
 * grid to a single row before handing the lists to the adapters. Both adapters are built with this
 * popup. recharge opens a recharge popup for one product. buyMoney sends a purchase request
 * through AsyncTaskNet, then updates the shared SelfInfo balances and tells the hosting activity
 * how many coins were added.
 */
package com.miletro.zjh.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.DiceActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.QuickBuyCoinAdapter;
import com.miletro.zjh.adapters.QuickBuyGemAdapter;
import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpMarket;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.RechargeCenterPop;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.net.AsyncTaskNet;

import java.util.List;

import org.json.JSONObject;

public class QuickStorePop extends BaseGrayPop implements View.OnClickListener {

	public Activity act;
	private GridView quick_gem_grid, quick_coin_grid;
	private RadioGroup radio_btn;
	private QuickBuyGemAdapter storeGemAdapter;
	private QuickBuyCoinAdapter storeCoinAdapter;
	private Button close;

	public QuickStorePop(Activity ctx) {
		super(true, true);
		// 设置popupwindow的背景
		ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
		// The background is fully transparent, with an alpha of 0.
		pop.setBackgroundDrawable(cd);
		act = ctx;

		storeGemAdapter = new QuickBuyGemAdapter(this);
		storeCoinAdapter = new QuickBuyCoinAdapter(this);
		// The gem button maps to item 1 and the coin button to item 2; checking the first radio
		// child right after this makes the gem grid the starting view.
		radio_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.buy_gem:
					switchItem(1);
					break;
				case R.id.buy_coin:
					switchItem(2);
					break;
				}
			}
		});
		((RadioButton) radio_btn.getChildAt(0)).setChecked(true); 
	}

	/**
	 * Item 1 shows the gem grid and hides the coin grid, item 2 does the reverse, and any other
	 * value leaves both as they are.
	 */
	private void switchItem(int item){
		switch (item) {
		case 1:
			quick_gem_grid.setVisibility(View.VISIBLE);
			quick_coin_grid.setVisibility(View.GONE);
			break;
		case 2:
			quick_gem_grid.setVisibility(View.GONE);
			quick_coin_grid.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void setWH() {
		width = LinearLayout.LayoutParams.WRAP_CONTENT;
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_quick_store;
	}

	@Override
	protected void initView(View view) {
		close = (Button) view.findViewById(R.id.close);
		quick_gem_grid = (GridView) view.findViewById(R.id.quick_gem_grid);
		quick_coin_grid = (GridView) view.findViewById(R.id.quick_coin_grid);
		radio_btn = (RadioGroup) view.findViewById(R.id.radio_btn);
		close.setOnClickListener(this);
	}

	@Override
	public void show() {
		// The grids are rebuilt before every show, so changes to the XML goods lists appear the
		// next time the popup opens.
		setGridView();
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The base call runs first, then the popup is anchored to the host activity's decor view.
		pop.showAtLocation(act.getWindow().getDecorView(), gravity, x, y);
	}

	private void setGridView() {

		// The size of this list sets both the grid width and the column count below.
		List<Goods> goods = XmlUtil.readGoods("qiuck.xml");
		int size = goods.size();

		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕信息
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// The cast applies before the multiply; with density 2, an item width of 100 px and 4
		// goods, the width is (2*15+100)*4 = 520 px.
		int gridviewWidth = (int) (density * 15 + act.getResources().getDimension(R.dimen.shop_goods_item_width)) * size;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		quick_gem_grid.setGravity(Gravity.CENTER);
		quick_gem_grid.setLayoutParams(params); // 设置GridView布局参数,横向布局的关键
		quick_gem_grid.setColumnWidth((int) act.getResources().getDimension(
				R.dimen.shop_goods_item_width)); // 设置列表项宽
		quick_gem_grid.setHorizontalSpacing(15); // 设置列表项水平间距
		quick_gem_grid.setStretchMode(GridView.NO_STRETCH);
		// Using one column per item keeps all goods in a single row that is wider than the screen
		// when there are many.
		quick_gem_grid.setNumColumns(size); // 设置列数量=列表集合数

		storeGemAdapter.setGoods(goods);
		quick_gem_grid.setAdapter(storeGemAdapter);

		List<Goods> coinsGoods = XmlUtil.readGoods("qiuckcoins.xml");
		size = coinsGoods.size();

		quick_coin_grid.setGravity(Gravity.CENTER);
		quick_coin_grid.setLayoutParams(params); // 设置GridView布局参数,横向布局的关键
		quick_coin_grid.setColumnWidth((int) act.getResources().getDimension(
				R.dimen.shop_goods_item_width)); // 设置列表项宽
		quick_coin_grid.setHorizontalSpacing(15); // 设置列表项水平间距
		quick_coin_grid.setStretchMode(GridView.NO_STRETCH);
		quick_coin_grid.setNumColumns(size); // 设置列数量=列表集合数

		storeCoinAdapter.setGoods(coinsGoods);
		quick_coin_grid.setAdapter(storeCoinAdapter);

	}

	@Override
	public void onClick(View v) {
		// Only the close button is registered with this listener, and it dismisses the popup.
		switch (v.getId()) {
		case R.id.close:
			dismiss();
			break;
		}
	}

	/**
	 * 充值中心
	 * 
	 * @param proId
	 */
	public void recharge(final int proId, double price, String name, int buyType) {
		// The recharge popup is created and shown on every call and receives the product id,
		// price, name and buy type.
		RechargeCenterPop rechargePop = new RechargeCenterPop(act, proId, price,name,buyType);
		rechargePop.show();

	}

	/**
	 * 购买méng币
	 * 
	 * @param proId
	 */
	public void buyMoney(final int proId) {

		// A loading tip is shown while onThreadRun performs the purchase request; the response
		// string is then handled in onAfterUIRun.
		AsyncTaskNet.start(act, R.string.tip_loading,
				true, new AsyncTaskNet.AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						return HttpMarket.buyMoney(proId);

					}

					@Override
					public void onAfterUIRun(String resp) {
						try {
							JSONObject jsonObject = new JSONObject(resp);

							// A missing result defaults to -1, so only an explicit 0 counts as
							// success.
							int result = jsonObject.optInt("result", -1);

							String msg = jsonObject.optString("msg", "");
							if (result == 0) {

								if (msg.length() == 0) {
									msg = act
											.getString(R.string.tip_buy_succ);
								}
								
								int gems = jsonObject.optInt("gems", -1);
								int coins = jsonObject.optInt("coins", -1);
								int addcoins = jsonObject.optInt("addcoins", -1);

								// The default of -1 for absent fields leaves the cached balances
								// unchanged, while a reported 0 is still stored.
								if (gems >= 0) {
									SelfInfo.instance().zuan = gems;
								}
								if (coins >= 0) {
									SelfInfo.instance().coin = coins;
								}
								new CommTipPop(act,act.getResources().getString(R.string.tip_buy_succ),true).show();
								
								// addcoins is passed on as received, which is -1 when the response
								// omits it.
								if (act instanceof ActGameLand) {
									((ActGameLand) act).socket.sendUpdateMoney(addcoins);
								}else if (act instanceof DiceActivity){
									((DiceActivity) act).updateUMoney(addcoins);
								}

							} else {

								// Any non-zero result shows the not-enough-gems tip.
								new CommTipPop(act,act.getResources().getString(R.string.gems_no_gotoshop),true).show();
							}

						} catch (Exception e) {
							// A response that cannot be parsed as JSON lands here and is only
							// printed, so the user sees no tip.
							e.printStackTrace();
						}
					}

				});
	}

}
