/*
 * Same PopupWindow wrapper as the gray variant, but without a backdrop view. isOut instead becomes
 * setOutsideTouchable, so touches outside the window can close it. Subclasses supply the size,
 * layout and view binding, which the constructor calls in that order.
 */
package com.miletro.zjh.pop.base;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tortator.GameApp;

/**
 * PopupWindow封装
 */
public abstract class BasePop implements View.OnKeyListener {
	protected PopupWindow pop;
	protected int width;
	protected int height;
	private static ColorDrawable bg = new ColorDrawable(0x00000000);
	public BasePop(boolean isOut, boolean touchAble) {
		setWH();
		View view = LayoutInflater.from(GameApp.instance()).inflate(getLayout(), null);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		pop = new PopupWindow(view, width,height, true);
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setOutsideTouchable(isOut);
		pop.setSoftInputMode(0x00000020);
		pop.update();
		pop.setTouchable(touchAble);
		// One static drawable instance is shared as the background of every BasePop window.
		pop.setBackgroundDrawable(bg);
		pop.setFocusable(false);
		// initView runs before the subclass constructor body and before its field initializers.
		// Anything it assigns must therefore not also carry an initializer.
		initView(view);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				onListenerDismiss();
			}
		});
	}
	protected abstract void setWH();
	protected abstract int getLayout();
	protected abstract void initView(View view);
	public void show() {
		showAtLocation(Gravity.CENTER, 0, 0);
	}
	public void showAtLocation(int gravity, int x, int y) {
		pop.setFocusable(true);
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
	public void dismiss() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			pop.setFocusable(false);
		}
	}
	public void onListenerDismiss() {}
	
}
