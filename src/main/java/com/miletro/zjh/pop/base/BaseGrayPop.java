/*
 * Wraps a PopupWindow around a subclass layout, with an optional backdrop view that closes the
 * window when tapped. Subclasses give the size through setWH, the layout through getLayout and the
 * view binding through initView. The constructor calls all three before the subclass constructor
 * body runs. Focus stays off until showAtLocation turns it on, and dismiss turns it off again.
 */
package com.miletro.zjh.pop.base;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.miletro.zjh.R;
import com.tortator.GameApp;

/**
 * PopupWindow封装
 */
public abstract class BaseGrayPop implements View.OnKeyListener
{
	protected PopupWindow pop;
	protected int width;
	protected int height;
	private static ColorDrawable bg = new ColorDrawable(0x90000000);
	protected View pop_bg;

	public BaseGrayPop(boolean isOut, boolean touchAble)
	{
		// setWH must fill width and height here, because the first constructor sizes the
		// PopupWindow from them.
		setWH();
		View view = LayoutInflater.from(GameApp.instance()).inflate(getLayout(), null);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		pop = new PopupWindow(view, width, height, true);
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(0x00000020);
		pop.update();
		pop.setTouchable(touchAble);
		pop.setFocusable(false);
		
		pop.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				onListenerDismiss();
			}
		});
		// initView runs inside this superclass constructor, before subclass field initializers
		// run. A subclass field that initView assigns and that also has an initializer would be
		// reset afterwards.
		initView(view);
		if (isOut)
		{
			// With isOut, the layout must contain a LinearLayout with id pop_bg, and a tap on it
			// dismisses the window.
			pop_bg = (LinearLayout) view.findViewById(R.id.pop_bg);
			pop_bg.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dismiss();
				}
			});

		}
	}
	public BaseGrayPop(boolean isOut, boolean touchAble,boolean isClick,int id )
	{
		setWH();
		View view = LayoutInflater.from(GameApp.instance()).inflate(getLayout(), null);
		
		// This variant sizes the window with -1, ViewGroup.LayoutParams.MATCH_PARENT, in both
		// directions rather than with width and height.
		pop = new PopupWindow(view, -1, -1, true);
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(0x00000020);
		pop.update();
		pop.setTouchable(touchAble);
		pop.setFocusable(false);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				onListenerDismiss();
			}
		});
		initView(view);
		if (isOut)
		{
			pop_bg = view.findViewById(R.id.pop_bg);
			pop_bg.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dismiss();
				}
			});
			
		}
	}

	protected abstract void setWH();

	protected abstract int getLayout();

	protected abstract void initView(View view);

	public void show()
	{
		showAtLocation(Gravity.CENTER, 0, 0);
	}

	/**
	 * Only makes the window focusable. Subclasses override this, call it first and then show pop
	 * themselves, so focus is in place before the window appears.
	 */
	public void showAtLocation(int gravity, int x, int y)
	{
		pop.setFocusable(true);
	}

	/**
	 * Returning false leaves each key event unconsumed, so the view's default key handling still
	 * applies.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		return false;
	}

	public void dismiss()
	{
		// The guard makes a call on a window that is not showing do nothing, so the dismiss
		// listener does not fire.
		if (pop != null && pop.isShowing())
		{
			pop.dismiss();
			pop.setFocusable(false);
		}
	}

	/**
	 * Hook run from the dismiss listener, whether dismiss or the platform closed the window; it is
	 * empty by default.
	 */
	public void onListenerDismiss() {

	}

}
