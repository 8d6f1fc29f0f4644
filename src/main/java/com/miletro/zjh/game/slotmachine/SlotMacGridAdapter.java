/*
 * Grid adapter that shows the nine slot-machine fruit images. Tapping a cell passes its position
 * to the hall activity's slot machine popup as the chosen fruit. The constructor wraps each
 * drawable id in a GalleryInfo in array order, so a cell's position equals its index in
 * FuritImageIds.
 */
package com.miletro.zjh.game.slotmachine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.tortator.GameApp;

import java.util.ArrayList;

public class SlotMacGridAdapter extends BaseAdapter
{
	private Activity ctx;
	private ArrayList<GalleryInfo> list;
	/**
	 * The array order fixes the index sent to setLuckFruit: p0 is position 0 and p8 is position 8,
	 * so reordering changes which fruit a tap selects.
	 */
	public int[] FuritImageIds = {

			R.drawable.tigermachine_p0,R.drawable.tigermachine_p1,R.drawable.tigermachine_p2,
			R.drawable.tigermachine_p3,R.drawable.tigermachine_p4,R.drawable.tigermachine_p5,
			R.drawable.tigermachine_p6,R.drawable.tigermachine_p7,R.drawable.tigermachine_p8
	};
	
	public SlotMacGridAdapter(Activity act)
	{
		ctx = act;
		list = new ArrayList<GalleryInfo>();
		for (int i = 0; i < FuritImageIds.length; i++)
		{
			GalleryInfo info = new GalleryInfo();
			info.fruits = FuritImageIds[i];
			list.add(info);
		} 
	}
	
	@Override
	public int getCount()
	{
		return list.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position, not the GalleryInfo.
		return position;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		ViewHolder holder;
		if(view==null)
		{
			view = LayoutInflater.from(ctx).inflate(R.layout.slotmac_item, null);
			holder = new ViewHolder();
			holder.fruit = (ImageView)view.findViewById(R.id.mac_fruit);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)view.getTag();
		}
		holder.fruit.setBackgroundResource(list.get(position).fruits);
		// The listener is set again on every bind, so a recycled view reports its current position
		// rather than the one it first showed.
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Needs GameApp's Hall and its slotMachinePop to be set when the tap happens, or
				// the click fails.
				ActMain mainact = GameApp.instance().Hall;
				mainact.slotMachinePop.setLuckFruit(position);
			}
		});
		return view;
	}
	
	private class GalleryInfo
	{
		public int fruits;
	}
	
	class ViewHolder
	{
		ImageView fruit;
	}

}
