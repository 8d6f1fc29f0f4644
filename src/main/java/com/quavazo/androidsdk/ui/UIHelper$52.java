/*
 * Grid click handler that marks one entry as selected: it rebuilds the list of maps with
 * "isSelect" and "id" keys and refills the shared list_value in place. It then notifies the
 * adapter and posts a Runnable that rewrites the two amount texts for the clicked position.
 */
package com.quavazo.androidsdk.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class UIHelper$52 implements AdapterView.OnItemClickListener {
	private final int[] list;
	private final List list_value;
	private final UIHelper.Card_Corn_Adapter adapter;
	private final Handler handler;
	private final String mTradeInfo;
	private final TextView toastText;
	private final TextView toastText1;

	UIHelper$52(int[] list, List list_value, UIHelper.Card_Corn_Adapter adapter,
			Handler handler, String mTradeInfo, TextView toastText,
			TextView toastText1) {
		this.list = list;
		this.list_value = list_value;
		this.adapter = adapter;
		this.handler = handler;
		this.mTradeInfo = mTradeInfo;
		this.toastText = toastText;
		this.toastText1 = toastText1;
	}

	public void onItemClick(AdapterView<?> parent, View v, final int position,
			long id) {
		// A new list is built first, so list_value is emptied and refilled in one pass before the
		// adapter is notified.
		List<HashMap<String, Object>> list_value_2 = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < list.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Exactly one map is selected, e.g. position 2 in a four-item list gives false, false,
			// true, false.
			if (i == position) {
				// 改变数据源
				map.put("isSelect", true);
			} else {
				map.put("isSelect", false);
			}
			// "id" stores the raw array value, and the adapter and the amount Runnable both read
			// that same array.
			map.put("id", list[i]);
			list_value_2.add(map);

		}
		// 更换显示的数据源

		list_value.removeAll(list_value);
		// The list was just emptied by removing its own contents, so the same object now holds
		// exactly list.length new maps.
		list_value.addAll(list_value_2);

		adapter.notifyDataSetChanged();

		// Posted after the notify, so the amount texts change on the handler's thread once the
		// grid is refreshed.
		this.handler.post(new UIHelper$52$1(this, mTradeInfo, list,
				position, toastText, toastText1));
	}
}
