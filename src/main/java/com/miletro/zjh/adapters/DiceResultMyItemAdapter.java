/*
 * Fills the rows of a result list for the player's own bets, one DiceResultMyHistory per row. Each
 * row shows its odds, stake, win name and winnings as text. The list is held by reference from the
 * caller, so rows show its contents as they are each time getView runs.
 */
package com.miletro.zjh.adapters;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.DiceResultMyHistory;
import com.tortator.GameApp;

import java.util.ArrayList;

/****
 * 列表
 */
public class DiceResultMyItemAdapter extends BaseAdapter {
	ArrayList<DiceResultMyHistory>resultMyHistories;

	/**
	 * The list is not copied, and a null list would fail in getCount.
	 */
	public DiceResultMyItemAdapter(ArrayList<DiceResultMyHistory> resultMyHistories) {
		this.resultMyHistories = resultMyHistories;
	}
	
	
	@Override
	public int getCount() {
		return resultMyHistories.size();
	}

	@Override
	public Object getItem(int position) {
		return resultMyHistories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View viewReuse, ViewGroup parent) {

		ViewHolder viewHolder;

		if (viewReuse == null) {
			viewReuse = LayoutInflater.from(GameApp.instance()).inflate(R.layout.pop_dice_result_myitem, null);
			viewHolder = new ViewHolder();
			viewHolder.jiangxiang = (TextView) viewReuse.findViewById(R.id.my_jiangxiang);
			// Bold is set on the paint only when the row is inflated. Recycled rows keep it, so it
			// need not be repeated on reuse.
			TextPaint tp = viewHolder.jiangxiang.getPaint();
			tp.setFakeBoldText(true);
			viewHolder.beilv = (TextView) viewReuse.findViewById(R.id.my_beilv);
			viewHolder.beilv.getPaint().setFakeBoldText(true);
			viewHolder.chouma = (TextView) viewReuse.findViewById(R.id.my_chouma);
			viewHolder.chouma.getPaint().setFakeBoldText(true);
			viewHolder.jiangjin = (TextView) viewReuse.findViewById(R.id.my_jiangjin);
			viewHolder.jiangjin.getPaint().setFakeBoldText(true);
			viewReuse.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) viewReuse.getTag();
		}
		
		// Each value becomes text by joining it with an empty string. If anything here throws, the
		// trace is printed and the row is returned with whatever text was already set.
		try {
			viewHolder.beilv.setText(resultMyHistories.get(position).odds + "");
			viewHolder.chouma.setText(resultMyHistories.get(position).downMoney + "");
			viewHolder.jiangxiang.setText(resultMyHistories.get(position).winName + "");
			viewHolder.jiangjin.setText(resultMyHistories.get(position).winMoney + "");	
		} catch (Exception e) {
			e.printStackTrace();
		}

		return viewReuse;
	}

	class ViewHolder {
		TextView jiangxiang;
		TextView beilv;
		TextView chouma;
		TextView jiangjin;
		
	}

}
