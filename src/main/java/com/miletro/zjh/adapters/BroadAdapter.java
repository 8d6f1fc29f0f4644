/*
 * Shows broadcast messages newest first. The constructor takes a snapshot of ActMain.broads into a
 * private list, and getView reads that list from its end. Each row's text and colour come from a
 * BroadEntity, which addBroadItem builds.
 */
package com.miletro.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.tortator.GameApp;

import java.util.ArrayList;

public class BroadAdapter extends BaseAdapter{
	
	private ArrayList<BroadEntity> broads = new ArrayList<BroadEntity>();
	
	public BroadAdapter() {
		// The copy is made once here, so later changes to ActMain.broads only appear in a newly
		// built adapter.
		broads = new ArrayList<BroadEntity>(ActMain.broads);
	}
	
	@Override
	public int getCount() {
		return broads.size();
	}

	@Override
	public BroadEntity getItem(int index) {
		return broads.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.broad_item, null);
			viewHolder = new ViewHolder();
			viewHolder.item = (TextView) view.findViewById(R.id.item);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Reversed index: with 5 entries, position 0 reads index 4 and position 4 reads index 0.
		// getItem still uses the stored order.
		int size = broads.size() - 1;
		if (size >= 0) {
			BroadAdapter.BroadEntity be = broads.get(size - position); // 倒序显示，最新的排在最前
			viewHolder.item.setText(be.msg);
			viewHolder.item.setTextColor(be.colorId);
		}

		return view;
	}
	/**
	 * Only builds an entity; it does not add it to any list.
	 */
	public static BroadEntity addBroadItem(int colorId, String msg,int btype) {
		BroadEntity be = new BroadEntity();
		be.colorId = colorId;
		be.btype=btype;
		be.msg = msg;
		return be;
	}
	public static class BroadEntity {
		public int colorId = 0xFF00FF00;
		public String msg = "";
		public int btype=1;
	}
	class ViewHolder {
		TextView item;
	}

}
