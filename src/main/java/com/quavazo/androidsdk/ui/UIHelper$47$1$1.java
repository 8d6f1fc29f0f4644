/*
 * Positive-button action of the clear confirmation dialog: hands the adapter a new empty
 * LinkedList and notifies it, so the list shows no entries.
 */
package com.quavazo.androidsdk.ui;

import android.content.DialogInterface;

import com.quavazo.androidsdk.data.PayItem;

import java.util.LinkedList;

class UIHelper$47$1$1 implements DialogInterface.OnClickListener {
	final UIHelper$47$1 outer;
	private final UIHelper.Pay_List_Adapter list_Adapter;

	UIHelper$47$1$1(UIHelper$47$1 outer, UIHelper.Pay_List_Adapter list_Adapter) {
		this.outer = outer;
		this.list_Adapter = list_Adapter;
	}

	public void onClick(DialogInterface dialog, int which) {
		LinkedList<PayItem> list_value = new LinkedList<PayItem>();
		list_Adapter.set_list_value(list_value);
		// Notifying after the swap makes the list view redraw with the empty data.
		list_Adapter.notifyDataSetChanged();
	}
}
