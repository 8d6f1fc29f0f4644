/*
 * Cancel action of the clear confirmation dialog; its empty body leaves the adapter's data
 * untouched.
 */
package com.quavazo.androidsdk.ui;

import android.content.DialogInterface;

class UIHelper$47$1$2 implements DialogInterface.OnClickListener {
	final UIHelper$47$1 outer;

	UIHelper$47$1$2(UIHelper$47$1 outer) {
		this.outer = outer;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
