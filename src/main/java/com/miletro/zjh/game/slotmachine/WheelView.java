/*
 * Draws a vertical strip of three items, the current one with one neighbour above and one below,
 * and animates by moving the current item one step at a time. Every change rebuilds all child
 * views from the adapter. scroll calls each listener's onScrollingStarted at once and
 * onScrollingFinished after the last step, with the steps run on the UI thread through post.
 */
package com.miletro.zjh.game.slotmachine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 水果机滚轮：竖着显示适配器里当前项和它上下的项；scroll 一格一格转过去，转完通知监听器
 */
public class WheelView extends LinearLayout {
	private WheelViewAdapter adapter;
	private int currentItem = 0;
	private static final int VISIBLE_ITEMS = 3;
	private boolean cyclic = false;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		adapter = viewAdapter;
		showItems();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 转到第 index 项（循环时越界的项折回来） */
	private void setCurrentItem(int index) {
		// With no adapter or no items, the index is ignored.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			// Cyclic wrapping also handles negatives: with 9 items, -1 becomes 8 and 10 becomes 1.
			// A non-cyclic wheel clamps to 0..count-1 instead.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		currentItem = index;
		showItems();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/** 在 time 毫秒内往下转 itemsToScroll 格 */
	public void scroll(final int itemsToScroll, int time) {
		for (OnWheelScrollListener l : scrollingListeners) {
			l.onScrollingStarted(this);
		}
		// The delay per step is in whole milliseconds and at least 1: 23 items over 1000 ms gives
		// 43 ms, so the steps add up to about 989 ms plus scheduling lag.
		final long step = Math.max(1, time / Math.max(1, itemsToScroll));
		post(new Runnable() {
			int left = itemsToScroll;

			@Override
			public void run() {
				if (left > 0) {
					left--;
					setCurrentItem(currentItem + 1);
					postDelayed(this, step);
				} else {
					for (OnWheelScrollListener l : scrollingListeners) {
						l.onScrollingFinished(WheelView.this);
					}
				}
			}
		});
	}

	private void showItems() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		// VISIBLE_ITEMS / 2 is 1, so the rows run from current-1 to current+1; a cyclic wheel at
		// item 0 with 9 items shows 8, 0, 1.
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			View item;
			if (cyclic && count > 0) {
				item = adapter.getItem(((i % count) + count) % count, null, this);
			} else if (i >= 0 && i < count) {
				item = adapter.getItem(i, null, this);
			} else {
				item = adapter.getEmptyItem(null, this);
			}
			if (item != null) {
				// Height 0 with weight 1 splits the wheel's height equally among the rows.
				addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			}
		}
	}
}
