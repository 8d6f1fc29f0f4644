/*
 * Supplies the VIP animated-face icons for a grid. Each drawable id in vip_buttons is wrapped in a
 * GalleryInfo at construction. getView sets the entry at a position as an ImageView background,
 * reusing recycled rows through a ViewHolder tag.
 */
package com.miletro.zjh.pop.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miletro.zjh.R;
import com.miletro.zjh.game.data.ResConst;
import com.tortator.GameApp;

import java.util.ArrayList;

public class ChatGifVipAdapter extends BaseAdapter
{
	/**
	 * The array has 21 ids and skips baobei_14 and baobei_18, so from index 13 onward the index
	 * and the name's numeral differ; for example, index 13 is baobei_15.
	 */
	public static final int[] vip_buttons = { R.drawable.baobei_1, R.drawable.baobei_2, R.drawable.baobei_3,
		R.drawable.baobei_4, R.drawable.baobei_5, R.drawable.baobei_6, R.drawable.baobei_7, R.drawable.baobei_8,
		R.drawable.baobei_9, R.drawable.baobei_10, R.drawable.baobei_11, R.drawable.baobei_12, R.drawable.baobei_13,
		R.drawable.baobei_15, R.drawable.baobei_16, R.drawable.baobei_17, R.drawable.baobei_19, R.drawable.baobei_20, R.drawable.baobei_21
        ,R.drawable.baobei_22,R.drawable.baobei_23};

	private ArrayList<GalleryInfo> vipfaceslist = new ArrayList<GalleryInfo>();

	public ChatGifVipAdapter()
	{
		for (int i = 0; i < vip_buttons.length; i++)
		{
			GalleryInfo info = new GalleryInfo();
			info.vipfaces = vip_buttons[i];
			vipfaceslist.add(info);
		}
	}

	@Override
	public int getCount()
	{
		// The count is the length of ResConst.GIF_ASSETS_VIP, but rows are read from the 21-entry
		// list, so that array must stay no longer than vip_buttons.
		return ResConst.GIF_ASSETS_VIP.length;
	}

	@Override
	public Object getItem(int position)
	{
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
		// A row is inflated only when no recycled view arrives; a recycled row's holder is read
		// from its tag instead.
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

		holder.icon.setBackgroundResource(vipfaceslist.get(position).vipfaces);

		return view;
	}

	private class GalleryInfo
	{
		public int vipfaces;
	}

	class ViewHolder
	{
		ImageView icon;
	}

}
