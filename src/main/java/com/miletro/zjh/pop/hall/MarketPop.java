/*
 * Shows a full-screen shop popup with six tab panels (gems, coins, VIP, transfer, tools and
 * exchange), sends purchase and catalogue requests to the server, and folds the replies into the
 * shared SelfInfo singleton. Every constructor binds the adapters to their grids, hooks the radio
 * group to switchItem and selects a starting tab; switchItem then shows exactly one panel. Each
 * request method goes through AsyncTaskNet: onThreadRun makes the HTTP call and keeps the body in
 * a field of the anonymous task, and onAfterUIRun parses that body as JSON, updates balances and
 * shows a CommTipPop. The host window is hall when one was given, otherwise act, and every dialog,
 * string lookup and anchor view uses that choice.
 */
package com.miletro.zjh.pop.hall;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.MarketCoinsAdapter;
import com.miletro.zjh.adapters.MarketConvertAdapter;
import com.miletro.zjh.adapters.MarketGemsAdapter;
import com.miletro.zjh.adapters.MarketToolAdapter;
import com.miletro.zjh.adapters.MarketTransAdapter;
import com.miletro.zjh.adapters.MarketVipAdapter;
import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.bean.Payment;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.moneytree.MoneytreeAct;
import com.miletro.zjh.net.http.HttpExchange;
import com.miletro.zjh.net.http.HttpMarket;
import com.miletro.zjh.net.http.HttpVip;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.VipKnowPop;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.task.TaskSystemActivity;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.APNUtil;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketPop extends BasePop implements View.OnClickListener {
	private MarketGemsAdapter gemsAdapter;

	private RadioGroup shop_btn_group;
	private RadioButton shop_gems, shop_coins, shop_vip, shop_trans,
			shop_tools, shop_convert;
	private Button shop_close;
	private GridView shop_gems_grid, shop_coins_grid, shop_vip_grid,
			shop_trans_grid, shop_tools_grid, shop_convert_grid;

	private MarketCoinsAdapter coinsAdapter;
	private MarketToolAdapter toolAdapter;

	private MarketVipAdapter vipAdapter;
	private MarketTransAdapter transAdapter;
	private MarketConvertAdapter convertAdapter;
	public TextView shop_coins_text, shop_gems_text;
	private ActMain hall;

	/**
	 * Opens the shop over a plain activity on the gems tab; hall is cleared, so every host lookup
	 * resolves to act and purchases skip the hall's updateUMoney refresh.
	 */
	public MarketPop(Activity act, boolean isInRoom) {
		super(false, true);
		hall = null;
		this.act = act;
		GameApp.instance().currentObj = this;
		gemsAdapter = new MarketGemsAdapter(act, this);
		coinsAdapter = new MarketCoinsAdapter(this);
		toolAdapter = new MarketToolAdapter(this);
		vipAdapter = new MarketVipAdapter(this);
		transAdapter = new MarketTransAdapter(this);
		convertAdapter = new MarketConvertAdapter(this);
		// initData uses the grids that initView looked up, so the adapters must be created before
		// this call.
		initData();
		shop_btn_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The panel only changes when tipNetWorkAvailable returns true; otherwise
						// the newly checked radio button shows while the earlier panel stays
						// visible.
						if (APNUtil.tipNetWorkAvailable(GameApp.instance().currentAct)) {
							switch (checkedId) {
							case R.id.shop_gems:
								switchItem(1);
								break;
							case R.id.shop_coins:
								switchItem(2);
								break;
							case R.id.shop_vip:
								switchItem(3);
								break;
							case R.id.shop_trans:
								switchItem(4);
								break;
							case R.id.shop_tools:
								switchItem(5);
								break;
							case R.id.shop_convert:
								switchItem(6);
								break;

							default:
								break;
							}
						}
					}
				});
		((RadioButton) shop_btn_group.getChildAt(0)).setChecked(true);
		// Checking the first button fires the listener above, but that path depends on the network
		// check, so the gems panel is shown here directly as well.
		switchItem(1);
	}

	/**
	 * Opens the shop from the hall screen; act is never assigned on this path, so each hall ==
	 * null ? act : hall lookup resolves to hall, and successful purchases also call
	 * hall.updateUMoney.
	 */
	public MarketPop(ActMain hall) {
		super(false, true);
		this.hall = hall;
		GameApp.instance().currentObj = this;
		gemsAdapter = new MarketGemsAdapter(hall, this);
		coinsAdapter = new MarketCoinsAdapter(this);
		toolAdapter = new MarketToolAdapter(this);
		vipAdapter = new MarketVipAdapter(this);
		transAdapter = new MarketTransAdapter(this);
		convertAdapter = new MarketConvertAdapter(this);
		initData();
		shop_btn_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (APNUtil.tipNetWorkAvailable(GameApp.instance().currentAct)) {
							switch (checkedId) {
							case R.id.shop_gems:
								switchItem(1);
								break;
							case R.id.shop_coins:
								switchItem(2);
								break;
							case R.id.shop_vip:
								switchItem(3);
								break;
							case R.id.shop_trans:
								switchItem(4);
								break;
							case R.id.shop_tools:
								switchItem(5);
								break;
							case R.id.shop_convert:
								switchItem(6);
								break;

							default:
								break;
							}
						}
					}
				});
		((RadioButton) shop_btn_group.getChildAt(0)).setChecked(true);
		switchItem(1);
	}

	/**
	 * Opens the shop on a chosen tab, where index is the 0-based child position in the radio
	 * group.
	 */
	public MarketPop(Activity act, int index) {
		super(false, true);
		this.act = act;
		GameApp.instance().currentObj = this;
		gemsAdapter = new MarketGemsAdapter(act, this);
		coinsAdapter = new MarketCoinsAdapter(this);
		toolAdapter = new MarketToolAdapter(this);
		vipAdapter = new MarketVipAdapter(this);
		transAdapter = new MarketTransAdapter(this);
		convertAdapter = new MarketConvertAdapter(this);
		initData();
		shop_btn_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (APNUtil.tipNetWorkAvailable(GameApp.instance().currentAct)) {
							switch (checkedId) {
							case R.id.shop_gems:
								switchItem(1);
								break;
							case R.id.shop_coins:
								switchItem(2);
								break;
							case R.id.shop_vip:
								switchItem(3);
								break;
							case R.id.shop_trans:
								switchItem(4);
								break;
							case R.id.shop_tools:
								switchItem(5);
								break;
							case R.id.shop_convert:
								switchItem(6);
								break;

							default:
								break;
							}
						}
					}
				});
		((RadioButton) shop_btn_group.getChildAt(index)).setChecked(true);
		// getChildAt(index) on the line above needs index within the group's children, or it
		// returns null and the cast call throws; switchItem takes the 1-based item, so index 2
		// checks the third button and shows item 3, the VIP view.
		switchItem(index + 1);
	}

	/**
	 * Same setup as the Activity-and-index constructor, with the gems adapter given the
	 * MoneytreeAct as its context.
	 */
	public MarketPop(MoneytreeAct act, int index) {
		super(false, true);
		this.act = act;
		GameApp.instance().currentObj = this;
		gemsAdapter = new MarketGemsAdapter(act, this);
		coinsAdapter = new MarketCoinsAdapter(this);
		toolAdapter = new MarketToolAdapter(this);
		vipAdapter = new MarketVipAdapter(this);
		transAdapter = new MarketTransAdapter(this);
		convertAdapter = new MarketConvertAdapter(this);
		initData();
		shop_btn_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (APNUtil.tipNetWorkAvailable(GameApp.instance().currentAct)) {
							switch (checkedId) {
							case R.id.shop_gems:
								switchItem(1);
								break;
							case R.id.shop_coins:
								switchItem(2);
								break;
							case R.id.shop_vip:
								switchItem(3);
								break;
							case R.id.shop_trans:
								switchItem(4);
								break;
							case R.id.shop_tools:
								switchItem(5);
								break;
							case R.id.shop_convert:
								switchItem(6);
								break;

							default:
								break;
							}
						}
					}
				});
		((RadioButton) shop_btn_group.getChildAt(index)).setChecked(true);
		switchItem(index + 1);
	}

	/**
	 * Attaches each adapter to its grid; the grids are fields set in initView, so this needs
	 * initView to have run.
	 */
	public void initData() {
		shop_gems_grid.setAdapter(gemsAdapter);
		shop_coins_grid.setAdapter(coinsAdapter);
		shop_vip_grid.setAdapter(vipAdapter);
		shop_trans_grid.setAdapter(transAdapter);
		shop_tools_grid.setAdapter(toolAdapter);
		shop_convert_grid.setAdapter(convertAdapter);
		gemsAdapter.notifyDataSetChanged();
		coinsAdapter.notifyDataSetChanged();
		vipAdapter.notifyDataSetChanged();
		toolAdapter.notifyDataSetChanged();
		transAdapter.notifyDataSetChanged();
	}

	/**
	 * Reopens the popup on a 1-based tab: site 1 is gems and site 6 is the exchange panel.
	 */
	public void show(int site) {
		switchItem(site);
		// site 0 or a site past the last button makes getChildAt return null; the resulting
		// exception is only printed so the popup still shows, and switchItem has already left the
		// panels unchanged for such a value.
		try {
			((RadioButton) shop_btn_group.getChildAt(site - 1)).setChecked(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.show();

	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_main_shop_view;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The caller's gravity and offsets are not used; the popup always goes at the top-left of
		// the host window's decor view, chosen between hall and act.
		super.showAtLocation(17, 0, 0);// 17是自身生成的方向
		pop.showAtLocation(
				hall == null ? act.getWindow().getDecorView() : hall.getWindow().getDecorView(),
				Gravity.TOP, 0, 0);// 48是参考View的方向
	}

	/**
	 * Both labels are read from SelfInfo; coins go through money2Thround formatting while gems are
	 * shown as a plain integer.
	 */
	public void updateMoney(int money, int zuan) {
		shop_coins_text.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		shop_gems_text.setText(SelfInfo.instance().zuan + "");
	}

	@Override
	protected void initView(View view) {
		shop_close = (Button) view.findViewById(R.id.shop_close);
		shop_close.setOnClickListener(this);
		shop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		shop_btn_group = (RadioGroup) view.findViewById(R.id.shop_btn_group);
		shop_btn_group.setEnabled(true);
		shop_gems = (RadioButton) view.findViewById(R.id.shop_gems);
		shop_coins = (RadioButton) view.findViewById(R.id.shop_coins);
		shop_vip = (RadioButton) view.findViewById(R.id.shop_vip);
		shop_trans = (RadioButton) view.findViewById(R.id.shop_trans);
		shop_tools = (RadioButton) view.findViewById(R.id.shop_tools);
		shop_convert = (RadioButton) view.findViewById(R.id.shop_convert);

		shop_gems_grid = (GridView) view.findViewById(R.id.shop_gems_grid);
		shop_coins_grid = (GridView) view.findViewById(R.id.shop_coins_grid);
		shop_vip_grid = (GridView) view.findViewById(R.id.shop_vip_grid);
		shop_trans_grid = (GridView) view.findViewById(R.id.shop_trans_grid);
		shop_tools_grid = (GridView) view.findViewById(R.id.shop_tools_grid);
		shop_convert_grid = (GridView) view.findViewById(R.id.shop_convert_grid);

		shop_coins_text = (TextView) view.findViewById(R.id.shop_coins_text);
		// Coins start as the raw integer here, unlike updateMoney, which formats them.
		shop_coins_text.setText(SelfInfo.instance().coin + "");
		shop_gems_text = (TextView) view.findViewById(R.id.shop_gems_text);
		shop_gems_text.setText(SelfInfo.instance().zuan + "");

		shop_vip_view = view.findViewById(R.id.shop_vip_view);
		vip_start = (TextView) view.findViewById(R.id.vip_start);
		vip_end = (TextView) view.findViewById(R.id.vip_end);
		vip_pb = (ProgressBar) view.findViewById(R.id.vip_pb);

		vip_know = (Button) view.findViewById(R.id.vip_know);
		vip_know.setOnClickListener(this);

		// The score field must be filled before setVipPbAndNum, because nowScoreInPb subtracts
		// from this field and not from SelfInfo.
		score = SelfInfo.instance().score;
		int vip = SelfInfo.instance().vip;
		setVipPbAndNum(vip);

	}

	@Override
	public void onClick(View v) {
		// The two switch statements are independent: one handles the close button, the other opens
		// the VIP explanation popup.
		int id = v.getId();
		switch (id) {
		case R.id.shop_close:
			dismiss();
			break;
		}
		switch (id) {
		case R.id.vip_know:
			new VipKnowPop(hall == null ? act : hall).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Makes one of the six panels visible and hides the other five; item 3 toggles shop_vip_view,
	 * the container of the VIP progress bar, not shop_vip_grid. Values outside 1..6 leave every
	 * panel as it was.
	 */
	private void switchItem(int item) {
		switch (item) {
		case 1:
			shop_gems_grid.setVisibility(View.VISIBLE);
			shop_coins_grid.setVisibility(View.GONE);
			shop_vip_view.setVisibility(View.GONE);
			shop_trans_grid.setVisibility(View.GONE);
			shop_tools_grid.setVisibility(View.GONE);
			shop_convert_grid.setVisibility(View.GONE);
			break;
		case 2:
			shop_gems_grid.setVisibility(View.GONE);
			shop_coins_grid.setVisibility(View.VISIBLE);
			shop_vip_view.setVisibility(View.GONE);
			shop_trans_grid.setVisibility(View.GONE);
			shop_tools_grid.setVisibility(View.GONE);
			shop_convert_grid.setVisibility(View.GONE);
			break;
		case 3:
			shop_gems_grid.setVisibility(View.GONE);
			shop_coins_grid.setVisibility(View.GONE);
			shop_vip_view.setVisibility(View.VISIBLE);
			shop_trans_grid.setVisibility(View.GONE);
			shop_tools_grid.setVisibility(View.GONE);
			shop_convert_grid.setVisibility(View.GONE);
			break;
		case 4:
			shop_gems_grid.setVisibility(View.GONE);
			shop_coins_grid.setVisibility(View.GONE);
			shop_vip_view.setVisibility(View.GONE);
			shop_trans_grid.setVisibility(View.VISIBLE);
			shop_tools_grid.setVisibility(View.GONE);
			shop_convert_grid.setVisibility(View.GONE);
			break;
		case 5:
			shop_gems_grid.setVisibility(View.GONE);
			shop_coins_grid.setVisibility(View.GONE);
			shop_vip_view.setVisibility(View.GONE);
			shop_trans_grid.setVisibility(View.GONE);
			shop_tools_grid.setVisibility(View.VISIBLE);
			shop_convert_grid.setVisibility(View.GONE);
			break;
		case 6:
			shop_gems_grid.setVisibility(View.GONE);
			shop_coins_grid.setVisibility(View.GONE);
			shop_vip_view.setVisibility(View.GONE);
			shop_trans_grid.setVisibility(View.GONE);
			shop_tools_grid.setVisibility(View.GONE);
			shop_convert_grid.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	// No initializers: initView runs from the super constructor and sets score first
	private int score;
	/**
	 * Last results of getNextVipScore and nowScoreInPb; each method returns this field, so a level
	 * with no case returns whatever the previous call stored.
	 */
	private int nextScore;
	private int nowScore;
	private TextView vip_start, vip_end;
	private ProgressBar vip_pb;
	private Button vip_know;
	/**
	 * Host window used whenever hall is null; assigned by three of the four constructors.
	 */
	private Activity act;
	private View shop_vip_view;

	/**
	 * Labels show the current level and the next one, the bar's maximum is the table value for
	 * vip, and its progress is nowScoreInPb clamped to at least 0. For example vip 2 with score 60
	 * gives max 51 and progress 60 - 50 = 10; vip 1 with score 4 gives -2, shown as 0.
	 */
	public void setVipPbAndNum(int vip) {
		// 传入的是当前的vip值
		vip_start.setText(vip + "");
		vip_end.setText((vip + 1) + "");
		int next = getNextVipScore(vip);
		// nowScoreInPb reads SelfInfo.instance().vip rather than this method's argument, so
		// callers pass SelfInfo's level to keep the bar's max and progress on the same level.
		int now = nowScoreInPb();
		vip_pb.setMax(next);
		if (now > 0) {
			vip_pb.setProgress(now);
		} else {
			vip_pb.setProgress(0);
		}
	}

	/**
	 * Looks up the bar's maximum for level vip in a fixed table covering 0 to 25; for example
	 * level 5 gives 500 and level 13 gives 5000. Any other level leaves nextScore unchanged, which
	 * is 0 if no earlier call set it.
	 */
	public int getNextVipScore(int vip) {
		switch (vip) {
		case 0:
			nextScore = 6;
			break;
		case 1:
			nextScore = 44;
			break;
		case 2:
			nextScore = 51;
			break;
		case 3:
			nextScore = 100;
			break;
		case 4:
			nextScore = 300;
			break;
		case 5:
			nextScore = 500;
			break;
		case 6:
			nextScore = 2000;
			break;
		case 7:
			nextScore = 2000;
			break;
		case 8:
			nextScore = 2000;
			break;
		case 9:
			nextScore = 2000;
			break;
		case 10:
			nextScore = 2000;
			break;
		case 11:
			nextScore = 2000;
			break;
		case 12:
			nextScore = 2000;
			break;
		case 13:
			nextScore = 5000;
			break;
		case 14:
			nextScore = 10000;
			break;
		case 15:
			nextScore = 10000;
			break;
		case 16:
			nextScore = 10000;
			break;
		case 17:
			nextScore = 20000;
			break;
		case 18:
			nextScore = 30000;
			break;
		case 19:
			nextScore = 50000;
			break;
		case 20:
			nextScore = 50000;
			break;
		case 21:
			nextScore = 50000;
			break;
		case 22:
			nextScore = 70000;
			break;
		case 23:
			nextScore = 80000;
			break;
		case 24:
			nextScore = 200000;
			break;
		case 25:
			nextScore = 200000;
			break;

		default:
			break;
		}
		return nextScore;
	}

	/**
	 * Subtracts a per-level offset from score; for example vip 5 with score 700 gives 700 - 501 =
	 * 199. Level 0 always gives 0, and a level above 25 returns the previous nowScore.
	 */
	public int nowScoreInPb() {
		switch (SelfInfo.instance().vip) {
		case 0:
			nowScore = 0;
			break;
		case 1:
			nowScore = score - 6;
			break;
		case 2:
			nowScore = score - 50;
			break;
		case 3:
			nowScore = score - 101;
			break;
		case 4:
			nowScore = score - 201;
			break;
		case 5:
			nowScore = score - 501;
			break;
		case 6:
			nowScore = score - 1001;
			break;
		case 7:
			nowScore = score - 3001;
			break;
		case 8:
			nowScore = score - 5001;
			break;
		case 9:
			nowScore = score - 7001;
			break;
		case 10:
			nowScore = score - 9001;
			break;
		case 11:
			nowScore = score - 11001;
			break;
		case 12:
			nowScore = score - 13001;
			break;
		case 13:
			nowScore = score - 15001;
			break;
		case 14:
			nowScore = score - 20001;
			break;
		case 15:
			nowScore = score - 30001;
			break;
		case 16:
			nowScore = score - 40001;
			break;
		case 17:
			nowScore = score - 50001;
			break;
		case 18:
			nowScore = score - 70001;
			break;
		case 19:
			nowScore = score - 100001;
			break;
		case 20:
			nowScore = score - 150001;
			break;
		case 21:
			nowScore = score - 200001;
			break;
		case 22:
			nowScore = score - 250001;
			break;
		case 23:
			nowScore = score - 320001;
			break;
		case 24:
			nowScore = score - 400001;
			break;
		case 25:
			nowScore = score - 600000;
			break;
		default:
			break;
		}
		return nowScore;
	}

	/** 充值钻石购买钻石 */
	public void buyMoney(final int proId) {
		// The third argument is true here, while getExchangeMessage passes false; its meaning
		// depends on AsyncTaskNet.
		AsyncTaskNet.start(hall == null ? act : hall, R.string.tip_loading, true,
				new AsyncTaskEneity() {
					String res;

					public String onThreadRun() {
						res = HttpMarket.buyMoney(proId);
						return res;
					}

					public void onAfterUIRun(String result) {
						// A null body skips all handling, so no popup appears when the request
						// returns nothing.
						if (res != null) {
							try {
								JSONObject ret = new JSONObject(res);
								// A missing result reads as -1 and counts as failure; a failure
								// with no msg shows no popup at all.
								int result1 = ret.optInt("result", -1);
								String msg = ret.optString("msg", "");
								if (result1 == 0) {
									if (msg.length() == 0) {
										msg = (hall == null ? act : hall)
												.getString(R.string.tip_buy_succ);
									}
									// The -1 defaults mean a balance absent from the reply keeps
									// the local value instead of being reset.
									int gems = ret.optInt("gems", -1);
									int coins = ret.optInt("coins", -1);
									if (gems >= 0) {
										SelfInfo.instance().zuan = gems;
										shop_gems_text
												.setText(SelfInfo.instance().zuan + "");
									}
									if (coins >= 0) {
										SelfInfo.instance().coin = coins;
										shop_coins_text
												.setText(SelfInfo.instance().coin + "");
									}
									// The hall refresh is skipped when the shop was opened over
									// another activity.
									if (hall != null) {
										hall.updateUMoney();
									}
								}
								if (msg.length() > 0) {
									new CommTipPop(hall == null ? act : hall, msg, true).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 充值钻石购买道具 */
	public void buyTool(final int proId) {
		// Same flow as buyMoney, requesting a quantity of 1 of the product.
		AsyncTaskNet.start(hall == null ? act : hall, R.string.tip_loading, true,
				new AsyncTaskEneity() {
					String res;

					public String onThreadRun() {
						res = HttpMarket.buyTool(proId, 1);
						return res;
					}

					public void onAfterUIRun(String result) {
						try {
							// There is no null check on res here; any exception while parsing is
							// caught and only printed, so no popup appears for it.
							JSONObject ret = new JSONObject(res);
							int result1 = ret.optInt("result", -1);
							String msg = ret.optString("msg", "");
							if (result1 == 0) {
								// Reports the purchase to the task system before balances are
								// updated.
								TaskSystemActivity.setSystem9();
								if (msg.length() == 0) {
									msg = (hall == null ? act : hall)
											.getString(R.string.tip_buy_succ);
								}
								int gems = ret.optInt("gems", -1);
								// optJSONObject returns null when the reply has no props, so
								// SelfInfo.tools is replaced by the reply's value either way.
								SelfInfo.instance().tools = ret.optJSONObject("props");
								if (gems >= 0) {
									SelfInfo.instance().zuan = gems;
								}
								// The gems label is rewritten even when the reply had no gems, so
								// it reflects whatever SelfInfo now holds.
								shop_gems_text.setText(SelfInfo.instance().zuan + "");
								if (hall != null) {
									hall.updateUMoney();
								}
							}
							if (msg.length() > 0) {
								new CommTipPop(hall == null ? act : hall, msg, true).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Buys a VIP card of type vtype; the progress dialog shows the buy_vip string instead of the
	 * generic loading tip.
	 */
	public void buyCard(final int vtype) {
		AsyncTaskNet.start((hall == null ? act : hall), (hall == null ? act : hall).getResources()
				.getString(R.string.buy_vip), true, new AsyncTaskEneity() {
			String json;

			public String onThreadRun() {
				json = HttpVip.buyVip(vtype);
				return json;
			}

			public void onAfterUIRun(String res) {
				LogUtil.d("action", " 购买了vip卡：" + json);
				// A null body gets the generic purchase-failure tip.
				if (json == null) {
					new CommTipPop((hall == null ? act : hall),
							(hall == null ? act : hall).getResources().getString(
									R.string.shop_buy_fail), false).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(json);
						// A missing result defaults to 0 here, so a reply without it is handled as
						// a success.
						int result = jsonObject.optInt("result", 0);
						String msg = jsonObject.optString("msg", null);
						if (result == 0) {
							// On success gems, coins, vlevel and score overwrite SelfInfo with 0
							// for any absent field; getJSONObject("props") throws JSONException
							// when props is missing, which skips the rest of the success branch
							// and the message popup while keeping the fields already assigned.
							SelfInfo.instance().zuan = jsonObject.optInt("gems", 0);
							SelfInfo.instance().coin = jsonObject.optInt("coins", 0);
							SelfInfo.instance().vip = jsonObject.optInt("vlevel", 0);
							SelfInfo.instance().score = jsonObject.optInt("score", 0);
							SelfInfo.instance().tools = jsonObject.getJSONObject("props");
							// Copying score before setVipPbAndNum lets the bar redraw against the
							// new level and score.
							score = SelfInfo.instance().score;
							setVipPbAndNum(SelfInfo.instance().vip);
							if (hall != null) {
								hall.updateUMoney();
							}
							TaskSystemActivity.setSystem10();
						} else if (msg == null) {
							msg = (hall == null ? act : hall).getResources().getString(
									R.string.shop_buy_fail);
						}
						if (msg != null) {
							new CommTipPop((hall == null ? act : hall), msg, false).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Unlike buyCard, this updates only SelfInfo and the hall display; the shop's own labels and
	 * VIP bar keep their previous values.
	 */
	public void buyVIP(final int proId) {
		AsyncTaskNet.start(hall == null ? act : hall, R.string.tip_loading, true,
				new AsyncTaskEneity() {
					String res;

					public String onThreadRun() {
						res = HttpMarket.buyVIP(proId);
						return res;
					}

					public void onAfterUIRun(String result) {
						try {
							JSONObject ret = new JSONObject(res);
							int result1 = ret.optInt("result", -1);
							String msg = ret.optString("msg", "");
							if (result1 == 0) {
								if (msg.length() == 0) {
									msg = (hall == null ? act : hall)
											.getString(R.string.tip_buy_succ);
								}
								int gems = ret.optInt("gems", -1);
								int coins = ret.optInt("coins", -1);
								// The level key is vip_level here, while buyCard reads vlevel.
								int vip = ret.optInt("vip_level", -1);
								if (gems >= 0) {
									SelfInfo.instance().zuan = gems;
								}
								if (coins >= 0) {
									SelfInfo.instance().coin = coins;
								}
								if (vip >= 0) {
									SelfInfo.instance().vip = vip;
								}
								if (hall != null) {
									hall.updateUMoney();
								}
							}

							if (msg.length() > 0) {
								new CommTipPop(hall == null ? act : hall, msg, true)
										.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Buys the item itemid with coins.
	 */
	public void buyzuojia(final int itemid) {
		AsyncTaskNet.start(hall == null ? act : hall, R.string.tip_loading, true,
				new AsyncTaskEneity() {
					String json;

					public String onThreadRun() {
						json = HttpMarket.shopZuojia(itemid);
						return json;
					}

					public void onAfterUIRun(String res) {
						if (json == null) {
							new CommTipPop((hall == null ? act : hall),
									(hall == null ? act : hall).getResources().getString(
											R.string.shop_buy_fail), false).show();
						} else {
							try {
								JSONObject jsonObject = new JSONObject(json);
								int result = jsonObject.optInt("result", -1);
								if (result == 0) {
									// The reply gives the amount spent rather than a new balance,
									// so the local coin total is reduced: 10000 coins with dcoins
									// 3000 leaves 7000. A missing dcoins subtracts nothing.
									int dcoins = jsonObject.optInt("dcoins", 0);
									SelfInfo.instance().coin = SelfInfo.instance().coin
											- dcoins;
									shop_coins_text.setText(SelfInfo.instance().coin + "");
									if (hall != null) {
										hall.updateUMoney();
									}
									TaskSystemActivity.setSystem11();
									new CommTipPop((hall == null ? act : hall),
											(hall == null ? act : hall).getResources().getString(
													R.string.shop_buy_success), false).show();
								} else {
									// On failure the server's msg is shown, falling back to
									// shop_buy_fail.
									String msg = jsonObject.optString("msg",
											((hall == null ? act : hall).getResources().getString(
													R.string.shop_buy_fail)));
									new CommTipPop((hall == null ? act : hall), msg, false)
											.show();
								}

							} catch (Exception e) {
								// Any parse or UI error still tells the user the purchase failed.
								new CommTipPop((hall == null ? act : hall),
										(hall == null ? act : hall).getResources().getString(
												R.string.shop_buy_fail), false).show();
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Downloads the shop catalogue and payment methods; both versions go to SharedPreferenceUtil
	 * and each list is written to its own XML file through XmlUtil.
	 */
	public void getGoods() {
		AsyncTaskNet.start(hall == null ? act : hall, R.string.tip_loading, true,
				new AsyncTaskEneity() {
					String json;

					public String onThreadRun() {
						json = HttpMarket.shopGoods();
						return json;
					}

					public void onAfterUIRun(String json1) {
						// A null or empty body returns silently, leaving adapters and files
						// untouched.
						if (json == null || json.length() == 0) {
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(json);
							int result = jsonObject.optInt("result", -1);
							if (result == 0) {
								// getJSONObject throws when package is missing, and the catch
								// below then skips the payment list too.
								JSONObject pack = jsonObject.getJSONObject("package");
								String pversion = pack.optString("pversion", "-1");
								// The version is stored before any category is parsed, so it is
								// saved even if a later category fails to parse.
								SharedPreferenceUtil.setGoodsVersion(pversion);
								// Categories are handled one by one; if one fails to parse, the
								// ones before it stay applied and the rest are skipped.
								if (pack.has("coins")) {
									// 金币
									JSONArray coins = pack.getJSONArray("coins");
									List<Goods> goods = XmlUtil.getGoodsBean(coins);
									coinsAdapter.setGoods(goods);
									XmlUtil.saveGoods(goods, "coins.xml");
								}
								if (pack.has("gems")) {
									// 钻石
									JSONArray gems = pack.getJSONArray("gems");
									List<Goods> goods = XmlUtil.getGoodsBean(gems);
									gemsAdapter.setGoods(goods);
									XmlUtil.saveGoods(goods, "gems.xml");
								}
								if (pack.has("vip")) {
									// vip
									JSONArray vip = pack.getJSONArray("vip");
									List<Goods> goods = XmlUtil.getGoodsBean(vip);
									vipAdapter.setGoods(goods);
									XmlUtil.saveGoods(goods, "vip.xml");
								}
								if (pack.has("trans")) {
									// 转账
									JSONArray trans = pack.getJSONArray("trans");
									List<Goods> goods = XmlUtil.getGoodsBean(trans);
									transAdapter.setGoods(goods);
									XmlUtil.saveGoods(goods, "trans.xml");
								}
								if (pack.has("tools")) {
									// 道具
									JSONArray tools = pack.getJSONArray("tools");
									List<Goods> goods = XmlUtil.getGoodsBean(tools);
									toolAdapter.setGoods(goods);
									XmlUtil.saveGoods(goods, "tools.xml");
								}
								// Exchange goods are only saved to converts.xml here;
								// convertAdapter is not given this list.
								if (pack.has("convert")) {
									// 兑换
									JSONArray convert = pack.getJSONArray("convert");
									List<Goods> goods = XmlUtil.getGoodsBean(convert);
									XmlUtil.saveGoods(goods, "converts.xml");
								}
								if (pack.has("qiuck")) {
									// 快速充值
									JSONArray qiuck = pack.getJSONArray("qiuck");
									List<Goods> goods = XmlUtil.getGoodsBean(qiuck);
									XmlUtil.saveGoods(goods, "qiuck.xml");
								}
								if (pack.has("first")) {
									JSONArray frist = pack.getJSONArray("first");
									List<Goods> goods = XmlUtil.getGoodsBean(frist);
									XmlUtil.saveGoods(goods, "first.xml");
								}
								if (pack.has("qiuckcoins")) {
									// 快速购买金币
									JSONArray qiuckcoins = pack.getJSONArray("qiuckcoins");
									List<Goods> goods = XmlUtil.getGoodsBean(qiuckcoins);
									XmlUtil.saveGoods(goods, "qiuckcoins.xml");
								}
							}
							// The payment list is checked whether or not the package result was 0,
							// and only applied when its own result is 0.
							if (jsonObject.has("payment_list")) {
								JSONObject payment_list = jsonObject
										.getJSONObject("payment_list");
								int res = payment_list.optInt("result", -1);
								if (res == 0) {
									String payversion = payment_list.optString("pversion",
											"-1");
									SharedPreferenceUtil.setPaymentVersion(payversion);
									JSONArray payments = payment_list
											.getJSONArray("payments");
									List<Payment> plist = XmlUtil.getPaymentBean(payments);
									XmlUtil.savePayments(plist, "payments.xml");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Redeems the exchange product productId and applies every balance the reply carries, then
	 * reports the outcome.
	 */
	public void getExchangeMessage(final int productId) {
		AsyncTaskNet.start(hall == null ? act : hall, R.string.tip_loading, false,
				new AsyncTaskEneity() {
					String exchangeRes;

					public String onThreadRun() {
						// An exception from the request is printed and leaves exchangeRes null,
						// which the UI step treats as failure.
						try {
							LogUtil.d("exchange", "  兑换的商品id:" + productId);
							exchangeRes = HttpExchange.getExchangeMessage(productId);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return exchangeRes;
					}

					public void onAfterUIRun(String result) {
						// Default failure text, used when the body is empty or null, the reply has
						// no msg, or parsing fails before msg is read.
						String msg = "对不起， 兑换商品失败， 请稍后再试试";
						if (exchangeRes == null || "".equals(exchangeRes)) {
							new CommTipPop((hall == null ? act : hall), msg, false)
									.show();
						} else {
							JSONObject exchange;
							try {
								exchange = new JSONObject(exchangeRes);
								// A missing result defaults to 3, so only an explicit 0 is handled
								// as success.
								int getExchangeMessage = exchange.optInt("result", 3);
								msg = exchange.optString("msg",
										"对不起， 兑换商品失败， 请稍后再试试");
								if (getExchangeMessage == 0) {
									// accu is always overwritten, becoming 0 when the reply lacks
									// it.
									int accu = exchange.optInt("accu", 0);
									SelfInfo.instance().accu = accu;
									int coins = exchange.optInt("coin", 0);
									// The main screen money display is refreshed only when the
									// current activity is ActMain.
									if (coins > 0) {
										SelfInfo.instance().coin = coins;
										if (GameApp.instance().currentAct instanceof ActMain) {
											((ActMain) GameApp.instance().currentAct)
													.updateUMoney();
										}
									}
									try {
										// getJSONObject throws when props is absent; the empty
										// catch keeps the existing tools.
										JSONObject jsprops = exchange.getJSONObject("props");
										if (jsprops != null) {
											SelfInfo.instance().tools = jsprops;
										}
									} catch (Exception e) {
									}
									// free is always overwritten, defaulting to 0 like accu.
									int free = exchange.optInt("free", 0);
									SelfInfo.instance().free = free;
									try {
										JSONObject jstrans = exchange
												.getJSONObject("trans");
										if (jstrans != null) {
											SelfInfo.instance().trans = jstrans;
										}
									} catch (Exception e) {
									}

									// A zero or missing gem keeps the local gem count.
									int gems = exchange.optInt("gem", 0);
									if (gems != 0) {
										SelfInfo.instance().zuan = gems;
									}
									// coin is assigned again here only when coins is positive, so
									// a gems-only reply keeps the local coin.
									if (coins > 0 || gems > 0) {
										LogUtil.d("actmain", "2    更新用户信息===" + coins);
										if (coins > 0) {
											SelfInfo.instance().coin = coins;
										}
										LogUtil.d("actmain", "3    更新用户信息===" + gems);
										if (GameApp.instance().currentAct instanceof ActMain) {
											((ActMain) GameApp.instance().currentAct)
													.updateUMoney();
										}
									}

									// vip and vipscore only replace local values when positive, so
									// a reply of 0 cannot lower them.
									int vip = exchange.optInt("vip", 0);
									if (vip > 0) {
										SelfInfo.instance().vip = vip;
									}

									int vipscore = exchange.optInt("vipscore", 0);
									if (vipscore > 0) {
										SelfInfo.instance().score = vipscore;
									}
									TaskSystemActivity.setSystem6();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The popup appears on every path that got a body, including parse
							// errors, using the server's msg when it was read.
							new CommTipPop((hall == null ? act : hall), msg, true).show();
						}
					}
				});
	}

}
