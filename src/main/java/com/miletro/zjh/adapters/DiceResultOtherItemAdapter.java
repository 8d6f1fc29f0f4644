/*
 * Fills ranking rows for other players from a list of DiceResultPlayer, showing a rank number, a
 * shortened name and the winnings. The holder keeps the inflated views on each row, so reused rows
 * are only refilled.
 */
package com.miletro.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.DiceResultPlayer;
import com.tortator.GameApp;

import java.util.ArrayList;

/****
 * 列表
 */
public class DiceResultOtherItemAdapter extends BaseAdapter {
	/**
	 * Rank labels by position: position 0 shows 1 and position 9 shows 10, so the array covers the
	 * first ten rows only.
	 */
	int paihang[]={1,2,3,4,5,6,7,8,9,10};
	ArrayList<DiceResultPlayer>resultPlayers;

	public DiceResultOtherItemAdapter(ArrayList<DiceResultPlayer> resultPlayers) {
		this.resultPlayers = resultPlayers;
	}
	
	
	@Override
	public int getCount() {
		return resultPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View viewReuse, ViewGroup parent) {
		
		ViewHolder viewHolder;

		if (viewReuse == null) {
			viewReuse = LayoutInflater.from(GameApp.instance()).inflate(R.layout.pop_dice_result_otheritem, null);
			viewHolder = new ViewHolder();
			viewHolder.otherName = (TextView) viewReuse.findViewById(R.id.other_name);
			viewHolder.otherPaihang = (TextView) viewReuse.findViewById(R.id.other_paiming);
			// Only the rank text is made bold, once, at inflation.
			viewHolder.otherPaihang.getPaint().setFakeBoldText(true);
			viewHolder.otherWin= (TextView) viewReuse.findViewById(R.id.other_win);
			viewReuse.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) viewReuse.getTag();
		}
		
		String name = resultPlayers.get(position).name;
		viewHolder. otherPaihang.setText(paihang[position] + "");
		// Names longer than 10 characters are cut to the first 10 plus two dots, so a 12-character
		// name shows 10 characters then "..".
		viewHolder.otherName.setText(name.length()>10?name.substring(0, 10)+"..":name);
		viewHolder.otherWin.setText(resultPlayers.get(position).winMoney + "");	

		return viewReuse;
	}

	class ViewHolder {
		TextView otherName;
		TextView otherPaihang;
		TextView otherWin;
		
	}

}
