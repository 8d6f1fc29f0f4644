/*
 * Updates two text views after a selection: the chosen value times 100, and that amount minus the
 * parsed trade amount.
 */
package com.quavazo.androidsdk.ui;

import android.widget.TextView;

class UIHelper$52$1 implements Runnable {
	final UIHelper$52 outer;
	private final String mTradeInfo;
	private final int[] list;
	private final int position;
	private final TextView toastText;
	private final TextView toastText1;

	UIHelper$52$1(UIHelper$52 outer, String mTradeInfo, int[] list, int position,
			TextView toastText, TextView toastText1) {
		this.outer = outer;
		this.mTradeInfo = mTradeInfo;
		this.list = list;
		this.position = position;
		this.toastText = toastText;
		this.toastText1 = toastText1;
	}

	@Override
	public void run() {
		// mTradeInfo must be an integer string.
		int mTradeInfo_info = Integer.parseInt(mTradeInfo);
		// The modulo keeps the index within the array, e.g. list {10, 50} with position 1 gives
		// 5000.
		int buy_eCorn = list[position % list.length] * 100;
		// Continuing the example, a trade amount "3000" leaves 2000; a larger trade amount gives a
		// negative number.
		int left_Corn = buy_eCorn - mTradeInfo_info;
		toastText.setText(buy_eCorn + "F币");
		toastText1.setText(left_Corn + "F币");
	}
}
