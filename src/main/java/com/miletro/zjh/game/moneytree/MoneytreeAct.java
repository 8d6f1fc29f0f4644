/*
 * Shows a money tree screen for a player. On creation it fetches the tree state from the server
 * and shows the coins grown, the hours grown against the hour cap, and the player's coin balance.
 * Harvesting posts to the server, and on success the new balance and an emptied tree are written
 * into the shared SelfInfo singleton and redrawn. Both calls run through AsyncTaskNet, which does
 * the HTTP work off the UI thread and the JSON handling in onAfterUIRun. The upgrade button shows
 * the next VIP level's tree text and can open the market.
 */
package com.miletro.zjh.game.moneytree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletro.zjh.ActBaseHall;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpMoneyTree;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.MoneyTreeUpgrade;
import com.miletro.zjh.pop.hall.MarketPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.widget.WebTextView;

import org.json.JSONObject;

/**
 * 摇钱树（extras: uid, token, name, icon）：树上按小时长金币，收获后归零；升级 VIP 让树长得更快
 */
public class MoneytreeAct extends Activity implements View.OnClickListener {
	/**
	 * uid and token come from the extras and fall back to the logged-in player's values in
	 * SelfInfo; every request uses them.
	 */
	private int uid;
	private String token;
	private TextView money, how_money, time, rule;
	private ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_money_tree);
		GameApp.instance().currentAct = this;
		uid = getIntent().getIntExtra("uid", SelfInfo.instance().getUID());
		token = getIntent().getStringExtra("token");
		if (token == null) {
			token = SelfInfo.instance().token;
		}
		String name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.name)).setText(name == null ? SelfInfo.instance().name : name);
		ActBaseHall.setUIcon((WebTextView) findViewById(R.id.icon), getIntent().getStringExtra("icon"));
		((TextView) findViewById(R.id.uservip)).setText(getString(R.string.vip) + SelfInfo.instance().vip);
		money = (TextView) findViewById(R.id.money);
		how_money = (TextView) findViewById(R.id.how_money);
		time = (TextView) findViewById(R.id.time);
		rule = (TextView) findViewById(R.id.rule);
		progress = (ProgressBar) findViewById(R.id.vip_pb);
		((Button) findViewById(R.id.back)).setOnClickListener(this);
		((Button) findViewById(R.id.sure)).setOnClickListener(this);
		((Button) findViewById(R.id.upgradebtnid)).setOnClickListener(this);
		String[] levels = getResources().getStringArray(R.array.vip_moneytree_text);
		// The VIP level picks the rule text, clamped to the last entry: with 5 entries, VIP 7 uses
		// index 4.
		rule.setText(levels[Math.min(SelfInfo.instance().vip, levels.length - 1)]);
		money.setText(String.valueOf(SelfInfo.instance().coin));
		getTree();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameApp.instance().currentAct = this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sure:
			harvest();
			break;
		case R.id.upgradebtnid:
			String[] levels = getResources().getStringArray(R.array.vip_moneytree_text);
			// The next level's text is clamped the same way, so a player already at the top level
			// sees the top text again.
			String next = levels[Math.min(SelfInfo.instance().vip + 1, levels.length - 1)];
			new MoneyTreeUpgrade(this, getString(R.string.vip_moneytree_t) + next, true, new Runnable() {
				@Override
				public void run() {
					// The upgrade popup runs this callback, which opens a MarketPop over this
					// activity.
					new MarketPop(MoneytreeAct.this, 2).show();
				}
			}).show();
			break;
		default:
			break;
		}
	}

	/** 树上的金币、已长的小时数、最多长的小时数 */
	private void showTree() {
		how_money.setText(SelfInfo.instance().treecoin + getString(R.string.grade_hint3));
		// The hour cap is the bar's maximum and the hours grown are its progress. For example,
		// curhours 3 and tophours 8 fill the bar 3/8 and append (3/8) to the status text.
		progress.setMax(SelfInfo.instance().tophours);
		progress.setProgress(SelfInfo.instance().curhours);
		// The status reads harvestable only when treecoin is above zero.
		time.setText(SelfInfo.instance().treecoin > 0 ? getString(R.string.tree_canharvest)
				: getString(R.string.tree_nomoneys));
		time.append("（" + SelfInfo.instance().curhours + "/" + SelfInfo.instance().tophours + "）");
		money.setText(String.valueOf(SelfInfo.instance().coin));
	}

	private void getTree() {
		AsyncTaskNet.start(this, R.string.be_being_load, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpMoneyTree.get_money_result(uid, token);
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					// A null body is shown as a server error and leaves SelfInfo unchanged.
					if (res == null) {
						new CommTipPop(MoneytreeAct.this, getString(R.string.tip_server_error), true).show();
						return;
					}
					JSONObject tree = new JSONObject(res);
					// Only result 0 updates the tree, and missing fields become 0. Any other
					// result shows the server's msg, or a generic error if msg is absent.
					if (tree.optInt("result", -1) == 0) {
						SelfInfo.instance().treecoin = tree.optInt("treecoin", 0);
						SelfInfo.instance().curhours = tree.optInt("curhours", 0);
						SelfInfo.instance().tophours = tree.optInt("tophours", 0);
						showTree();
					} else {
						new CommTipPop(MoneytreeAct.this, tree.optString("msg", getString(R.string.tip_server_error)), true).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void harvest() {
		AsyncTaskNet.start(this, R.string.tip_wait, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpMoneyTree.get_money_harvest(uid, token);
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					if (res == null) {
						new CommTipPop(MoneytreeAct.this, getString(R.string.tree_harvest_fail), true).show();
						return;
					}
					JSONObject ret = new JSONObject(res);
					if (ret.optInt("result", -1) == 0) {
						// coin is the new balance and coins the amount just harvested. A missing
						// coin keeps the old balance, and a missing coins shows 0.
						SelfInfo.instance().coin = ret.optInt("coin", SelfInfo.instance().coin);
						// The tree is emptied locally instead of being fetched again, so the hour
						// cap shown stays the last fetched one.
						SelfInfo.instance().treecoin = 0;
						SelfInfo.instance().curhours = 0;
						showTree();
						new CommTipPop(MoneytreeAct.this, getString(R.string.tree_okharvest) + ret.optInt("coins", 0), true).show();
					} else {
						new CommTipPop(MoneytreeAct.this, ret.optString("msg", getString(R.string.tree_nomoneys)), true).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
