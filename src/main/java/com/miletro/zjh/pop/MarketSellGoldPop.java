/*
 * Shows a popup where the player picks a gold amount from a fixed list and types a gem count, then
 * sends a sell request and updates balances from the reply. initView wires the buttons and the
 * amount label. Tapping the label opens a list dialog whose choice is written back into that
 * label. The confirm button reads both fields, parses them and starts the network call. On success
 * the reply's totals go into the shared SelfInfo and ActMain redraws them. When the reply has no
 * info text, the TradingmarketPop given at construction also resets to page 1 and reloads its gold
 * list.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpTradingMarket;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.pop.hall.TradingmarketPop;
import com.tortator.net.AsyncTaskNet;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketSellGoldPop extends BasePop implements View.OnClickListener {

	private Button noticeLbutton;
	private Button noticeRbutton;
	private Button msg_close;
	private EditText editText;
	private Activity ctx;
	private int goldsInt = 0;
	/**
	 * Amounts offered in the picker. The dialog's index `which` from R.array.market_golds maps
	 * straight into this array, so both must keep the same order and length. For example, picking
	 * the third entry sets goldsInt to 50.
	 */
	private int[] select = { 10, 20, 50, 100, 200, 500, 1000 };
	private TextView selectGolds;

	/**
	 * The ColorDrawable with value 0 gives the popup window a fully transparent background. tm is
	 * kept so a successful sale can refresh that market screen.
	 */
	public MarketSellGoldPop(Activity ctx, TradingmarketPop tm) {
		super(true, true);
		ColorDrawable bg = new ColorDrawable(0);
		pop.setBackgroundDrawable(bg);
		this.ctx = ctx;
		this.tm = tm;
	}

	private TradingmarketPop tm;

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_trading_sell_gold;
	}

	@Override
	protected void initView(View view) {
		noticeLbutton = (Button) view.findViewById(R.id.notice_lbutton);
		noticeRbutton = (Button) view.findViewById(R.id.notice_rbutton);
		msg_close = (Button) view.findViewById(R.id.msg_close);
		noticeLbutton.setOnClickListener(this);
		noticeRbutton.setOnClickListener(this);
		msg_close.setOnClickListener(this);
		editText = (EditText) view.findViewById(R.id.zuan);
		selectGolds = (TextView) view.findViewById(R.id.select_golds);
		selectGolds.setClickable(true);
		selectGolds.setFocusable(true);
		selectGolds.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menuDialog();
			}
		});
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Anchors the popup to the activity's decor view, so ctx must be an Activity with an
		// attached window when this runs.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.notice_lbutton) {
			dismiss();
		} else if (id == R.id.notice_rbutton) {
			suerSell();
		} else if (id == R.id.msg_close) {
			dismiss();
		}
	}

	private void menuDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

		builder.setTitle(
				ctx.getResources().getString(R.string.sellgold_money))
				.setItems(R.array.market_golds,
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								goldsInt = select[which];
								selectGolds.setText(goldsInt + "");
							}
						}).create().show();
	}

	private void suerSell() {
		String str = editText.getText().toString().trim();
		// num stays empty until a value is picked from the dialog, which sends the check below to
		// the empty-input tip.
		String num = selectGolds.getText().toString().trim();

		if ((str != null && !str.equals("")) && (num != null && !num.equals(""))) {
			// Integer.valueOf throws NumberFormatException on non-numeric or out-of-range text,
			// which shows the same tip as empty input.
			int zuan;
			int goldnum;
			try {
				zuan = Integer.valueOf(str);
				goldnum = Integer.valueOf(num);
			} catch (NumberFormatException e) {
				new CommTipPop(
						ctx,
						ctx.getResources().getString(
								R.string.sellgold_nomoney), false).show();
				return;
			}
			// The picked gold amount goes first as coins and the typed number second as gems,
			// matching getSellGolds' parameter order.
			getSellGolds(goldnum, zuan);
		} else {
			new CommTipPop(
					ctx,
					ctx.getResources().getString(
							R.string.sellgold_nomoney), false).show();
		}
	}

	/**
	 * Runs the sell request off the UI thread through AsyncTaskNet while showing the loading text,
	 * then parses the JSON reply on the UI thread. A result of 0 means success. Any other value,
	 * or a missing result (read as -1), leaves the balances unchanged.
	 */
	public void getSellGolds(final int coins, final int gems) {
		AsyncTaskNet.start(ctx, ctx.getResources().getString(
				R.string.sellgold_be_load), true,
				new AsyncTaskNet.AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						return HttpTradingMarket.sellGolds(coins, gems);
					}

					@Override
					public void onAfterUIRun(String res) {
						try {
							JSONObject jsonObject = new JSONObject(res);
							int result = jsonObject.optInt("result", -1);
							String info = jsonObject.optString("info", null);
							// Any server info text is shown first, whether or not the sale
							// succeeded.
							if (info != null)
								new CommTipPop(ctx, info.toString(), false)
										.show();
							if (result == 0) {
								int coins = jsonObject.optInt("coins", 0);
								int gems = jsonObject.optInt("gems", 0);
								// The server's totals replace the locally held balances rather
								// than being added to them. Missing fields become 0.
								SelfInfo.instance().coin = coins;
								SelfInfo.instance().zuan = gems;
								((ActMain) ctx).updateUMoney();
								// The local success tip and the market refresh run only when the
								// server sent no info text.
								if (info == null) {
									new CommTipPop(
											ctx,
											ctx.getResources()
													.getString(
															R.string.sellgold_minuscoins),
											false).show();
									tm.setCoinsGems();
									tm.goldsEntityList.clear();
									// Sets the market's page counter back to 1 before reloading,
									// so the cleared list is refilled from the first page.
									tm.getGoldList(tm.goldPage=1, 0);
								}
							}
						} catch (JSONException e) {
							// Malformed reply text is only logged. No tip is shown and no state is
							// changed.
							e.printStackTrace();
						}
					}
				});
	}

}
