/*
 * Runs a slot machine popup in the hall. The player picks a lucky fruit from a grid and cycles a
 * bet multiplier, then start sends both to the server. The server replies with the new coin
 * balance, a message and one fruit index per wheel. Each of the three wheels is scrolled forward
 * until it stops on its fruit, and when the third wheel finishes, the balance and message are
 * shown and the hall refreshes its money. A running flag covers the request and the spin, blocking
 * bet changes, closing and a second start until the spin ends or fails.
 */
package com.miletro.zjh.game.slotmachine;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpPurse;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 水果机：选幸运水果和押注倍数，开始后三个滚轮转到服务器给出的水果上停下
 */
public class SlotMachinePop extends BasePop implements View.OnClickListener {
	private ActMain hall;
	private WheelView[] wheels;
	private ImageView luckFruitImg;
	private TextView winText, betText;
	private GridView fruitGrid;
	private SlotMacGridAdapter gridAdapter;
	/** 押注倍数，每倍 1000 金币 */
	private int[] bets;
	/**
	 * Index into bets, cycled by the bet button.
	 */
	private int betIndex = 0;
	/**
	 * Index into the grid adapter's FuritImageIds, sent to the server as the chosen fruit.
	 */
	private int luckFruit = 0;
	/**
	 * True from start until the spin ends or the request fails; every failure path clears it.
	 */
	private boolean running = false;
	/**
	 * The server message is kept until the last wheel stops, when the scroll listener shows it.
	 */
	private String msg = "";

	public SlotMachinePop(ActMain hall) {
		super(false, true);
		this.hall = hall;
		// wheels and fruitGrid are set by initView, so they must already exist when this
		// constructor body runs.
		gridAdapter = new SlotMacGridAdapter(hall);
		fruitGrid.setAdapter(gridAdapter);
		for (WheelView wheel : wheels) {
			// All wheels share the grid's image ids, so a wheel index and a fruit index name the
			// same fruit.
			wheel.setViewAdapter(new FruitAdapter(gridAdapter.FuritImageIds));
			wheel.setCyclic(true);
		}
		bets = hall.getResources().getIntArray(R.array.slotmachinebetn);
		betText.setText(String.valueOf(bets[betIndex]));
		// Starts on fruit 0 with the picker grid hidden.
		setLuckFruit(0);
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.wheel_view;
	}

	@Override
	protected void initView(View view) {
		wheels = new WheelView[] { (WheelView) view.findViewById(R.id.slot_1),
				(WheelView) view.findViewById(R.id.slot_2), (WheelView) view.findViewById(R.id.slot_3) };
		// The last wheel stops last: its end shows the result.
		wheels[2].addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				running = false;
				// The balance stored by start is shown only here, so the coin text changes when
				// the spin ends, not when the reply arrives.
				showCoins();
				new CommTipPop(hall, msg, true).show();
				hall.updateUMoney();
			}
		});
		luckFruitImg = (ImageView) view.findViewById(R.id.slotamc_luckfruit);
		winText = (TextView) view.findViewById(R.id.slot_mac_win);
		betText = (TextView) view.findViewById(R.id.wheel_betnums);
		fruitGrid = (GridView) view.findViewById(R.id.slotmac_grid);
		view.findViewById(R.id.slotmac_furitclick).setOnClickListener(this);
		view.findViewById(R.id.slot_mac_betn).setOnClickListener(this);
		view.findViewById(R.id.slot_mac_start).setOnClickListener(this);
		view.findViewById(R.id.slot_mac_details).setOnClickListener(this);
		view.findViewById(R.id.slotmac_close).setOnClickListener(this);
		showCoins();
	}

	@Override
	public void show() {
		showCoins();
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The caller's gravity and offsets are ignored; the popup is always centred on the hall
		// window.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(hall.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	private void showCoins() {
		winText.setText(winText.getResources().getString(R.string.slotmac_betwin) + SelfInfo.instance().coin);
	}

	/** 选中押注的水果 */
	public void setLuckFruit(int fruit) {
		luckFruit = fruit;
		luckFruitImg.setBackgroundResource(gridAdapter.FuritImageIds[fruit]);
		// Choosing a fruit also closes the picker grid.
		fruitGrid.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slotmac_furitclick:
			fruitGrid.setVisibility(fruitGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.slot_mac_betn:
			if (!running) {
				// Wraps back to the first multiplier: with four entries, index 3 goes to 0.
				betIndex = (betIndex + 1) % bets.length;
				betText.setText(String.valueOf(bets[betIndex]));
			}
			break;
		case R.id.slot_mac_start:
			if (running) {
				ToastUtil.showMessage(hall.getResources().getString(R.string.being_luck));
			} else {
				start();
			}
			break;
		case R.id.slot_mac_details:
			new SlotMachineExplainPop(hall).show();
			break;
		case R.id.slotmac_close:
			// The popup cannot be closed during a spin.
			if (!running) {
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	private void start() {
		running = true;
		// Bet and fruit are copied into finals, so the worker thread sends the values chosen at
		// tap time.
		final int times = bets[betIndex];
		final int fruit = luckFruit;
		AsyncTaskNet.start(hall, null, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpPurse.get_slotmac_result(times, fruit);
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					if (res == null) {
						running = false;
						new CommTipPop(hall, hall.getResources().getString(R.string.tip_server_error), true).show();
						return;
					}
					JSONObject ret = new JSONObject(res);
					msg = ret.optString("msg", "");
					// A non-zero or missing result stops here and shows msg, and no wheel moves.
					if (ret.optInt("result", -1) != 0) {
						running = false;
						new CommTipPop(hall, msg, true).show();
						return;
					}
					SelfInfo.instance().coin = ret.optInt("coin", SelfInfo.instance().coin);
					// A missing or short fruits array throws into the catch, which clears running.
					JSONArray fruits = ret.getJSONArray("fruits");
					int count = gridAdapter.FuritImageIds.length;
					// Each wheel turns a few full rounds more than the one before, then stops on its fruit.
					for (int i = 0; i < wheels.length; i++) {
						int to = fruits.getInt(i);
						// The forward distance to the target is made non-negative, then 2+i full
						// turns are added. With 9 fruits, wheel 0 at item 2 going to 7 moves 5 +
						// 18 = 23 items over 1000 ms. The wheel is cyclic, so it lands on (2 + 23)
						// mod 9 = 7; wheel 2 gets 4 extra turns over 2000 ms.
						int items = (to - wheels[i].getCurrentItem() + count) % count + count * (2 + i);
						wheels[i].scroll(items, 1000 + 500 * i);
					}
				} catch (Exception e) {
					running = false;
					e.printStackTrace();
				}
			}
		});
	}

	/** 滚轮上的九种水果 */
	private static class FruitAdapter implements WheelViewAdapter {
		private final DataSetObservable observable = new DataSetObservable();
		private final int[] fruits;

		FruitAdapter(int[] fruits) {
			this.fruits = fruits;
		}

		@Override
		public int getItemsCount() {
			return fruits.length;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			// Reuses convertView when one is given; WheelView always passes null, so each slot
			// inflates slot_item again.
			ImageView item = (ImageView) (convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.slot_item, parent, false));
			item.setImageResource(fruits[index]);
			return item;
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent) {
			// A blank view for slots outside the range when a wheel is not cyclic.
			return convertView != null ? convertView : new View(parent.getContext());
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			observable.registerObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			observable.unregisterObserver(observer);
		}
	}
}
