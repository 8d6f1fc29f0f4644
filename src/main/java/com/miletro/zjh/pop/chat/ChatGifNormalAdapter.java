/*
 * Supplies the grid of free animated-face icons for the chat popup. The constructor wraps each
 * drawable id from expression_Q_buttons in a GalleryInfo. getView sets the entry at a position as
 * an icon background, reusing recycled rows through a ViewHolder stored in the view tag.
 */
package com.miletro.zjh.pop.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miletro.zjh.R;
import com.miletro.zjh.game.data.ResConst;
import com.tortator.GameApp;

import java.util.ArrayList;

public class ChatGifNormalAdapter extends BaseAdapter
{

	public static final int[] expression_Q_buttons = { R.drawable.normal_gif_1, R.drawable.normal_gif_2, R.drawable.normal_gif_3,
		R.drawable.normal_gif_4, R.drawable.normal_gif_5, R.drawable.normal_gif_6, R.drawable.normal_gif_7, R.drawable.normal_gif_8,
		R.drawable.normal_gif_9, R.drawable.normal_gif_10, R.drawable.normal_gif_11, R.drawable.normal_gif_12, R.drawable.normal_gif_13,
		R.drawable.normal_gif_14, R.drawable.normal_gif_15, R.drawable.normal_gif_16, R.drawable.normal_gif_17 };
	
	private Activity ctx;
	private ArrayList<GalleryInfo> notVipfaceslist = new ArrayList<GalleryInfo>();

	public ChatGifNormalAdapter()
	{
		for (int i = 0; i < expression_Q_buttons.length; i++)
		{
			GalleryInfo info = new GalleryInfo();
			info.notVipfaces = expression_Q_buttons[i];
			notVipfaceslist.add(info);
		}
	}

	@Override
	public int getCount()
	{
		// The count comes from ResConst.GIF_ASSETS_NORMAL, while getView indexes the 17-entry
		// list, so that array must not be longer than expression_Q_buttons.
		return ResConst.GIF_ASSETS_NORMAL.length;
	}

	@Override
	public Object getItem(int position)
	{
		// The item is the position itself; ChatMsgPop turns a clicked position into chatId
		// position + 1000.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		LayoutInflater inf = LayoutInflater.from(GameApp.instance());
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is passed in; otherwise its holder is read
		// back from the tag.
		if (view == null)
		{
			view = inf.inflate(R.layout.chat_gif_item, null);
			holder = new ViewHolder();

			holder.icon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		// Each call sets the background again, because a recycled row still shows the face it
		// displayed before.
		holder.icon.setBackgroundResource(notVipfaceslist.get(position).notVipfaces);
		
		return view;
	}

	private class GalleryInfo
	{
		public int notVipfaces;
	}

	class ViewHolder
	{
		ImageView icon;
	}
}
