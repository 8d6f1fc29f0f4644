/*
 * Starts frame animations on win-marker images and remembers each view. stopWinAnim can then stop
 * and hide all of them in one call and forget them.
 */
package com.miletro.zjh.game.mp;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.miletro.zjh.yayaview.ActFamle;

import java.util.ArrayList;

public class MpWinAnim
{
	private AnimationDrawable animationDrawable;
	ActFamle act;
	ArrayList<ImageView> views = new ArrayList<ImageView>();
	public MpWinAnim(ActFamle act)
	{
		this.act=act;
	}
	
	public void startWinAnim(ImageView view,boolean select)
	{
		// The view's drawable must be an AnimationDrawable, or the cast throws before the view is
		// shown or recorded.
		animationDrawable=(AnimationDrawable)view.getDrawable();
		animationDrawable.start();
		view.setVisibility(View.VISIBLE);
		views.add(view);
	}
	public void stopWinAnim()
	{
		for(ImageView v:views)
		{
			animationDrawable=(AnimationDrawable)v.getDrawable();
			animationDrawable.stop();
			v.setVisibility(View.GONE);
		}
		// Clearing means the next round starts from an empty set of views to stop.
		views.clear();
	}
}
