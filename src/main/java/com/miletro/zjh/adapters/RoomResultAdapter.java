/*
 * Shows the end-of-hand result table as exactly five rows, one per entry in a GameResult's result
 * list; rows past the end of that list are hidden. For each entry, the server seat id is mapped
 * through the room's seat manager to the client User for name and icon. The three cards are drawn
 * from BitmapPool card assets, or card backs when no cards are known. A win or lose badge and the
 * money won complete the row. setResult must run before any row binds, because getItem and the
 * self check read list and result.
 */
package com.miletro.zjh.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.GameResult;
import com.miletro.zjh.entity.GameResult.UserGameResult;
import com.miletro.zjh.game.widget.Card;
import com.miletro.zjh.game.widget.User;
import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable.BitmapPool;

import java.util.ArrayList;

public class RoomResultAdapter extends BaseAdapter{

	private ArrayList<UserGameResult> list = null;
	private BaseRoomActivity room;
	private GameResult result = null;

	/**
	 * The row count is always this value, so three results give rows 0 to 2 filled and rows 3 and
	 * 4 hidden through the null item.
	 */
	private static int SEAT_NUM = 5;
	
	public RoomResultAdapter(BaseRoomActivity room){
		this.room = room;
	}
	
	public void setResult(GameResult result){
		this.result = result;
		// The adapter keeps the GameResult's own list rather than a copy made here.
		list = result.getResultList();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return SEAT_NUM;
	}

	@Override
	public UserGameResult getItem(int position) {
		return position < list.size() ? list.get(position) : null;//TODO 此处不应直接返回null
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		ViewHolder holder = null;
		if( view == null ){
			holder = new ViewHolder();
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_room_result_item, null);
			holder.nick = (TextView)view.findViewById(R.id.nick);
			holder.icon = (ImageView)view.findViewById(R.id.icon);
			holder.pai_1 = (ImageView)view.findViewById(R.id.pai_1);
			holder.pai_2 = (ImageView)view.findViewById(R.id.pai_2);
			holder.pai_3 = (ImageView)view.findViewById(R.id.pai_3);
			holder.winlose = (ImageView)view.findViewById(R.id.winlose);
			holder.winlose_num = (TextView)view.findViewById(R.id.winlose_num);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		UserGameResult ugrs = getItem(position);
		// Rows hidden here are set back to VISIBLE in the other branch, so a recycled view
		// shows again.
		if( ugrs == null ){// for the empty data, don't show
			holder.nick.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.pai_1.setVisibility(View.GONE);
			holder.pai_2.setVisibility(View.GONE);
			holder.pai_3.setVisibility(View.GONE);
			holder.winlose.setVisibility(View.GONE);
			holder.winlose_num.setVisibility(View.GONE);
		}else {// for the data as per server
			holder.nick.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.pai_1.setVisibility(View.VISIBLE);
			holder.pai_2.setVisibility(View.VISIBLE);
			holder.pai_3.setVisibility(View.VISIBLE);
			holder.winlose.setVisibility(View.VISIBLE);
			holder.winlose_num.setVisibility(View.VISIBLE);
			int serverSeatId = ugrs.serverSid; // server logic seat id
			// Server seat numbering differs from the client's User objects. When no user matches,
			// nick and icon are not set in this pass.
			User user = room.manager.seats.getUserByServerId(serverSeatId); // client UI user
			Bitmap bmp = user != null ? user.getIconBmp() : null;
			
			if (user != null) {
				if (user.isSelf()) {
					// On the player's own seat, the name and icon show only when selfPlayFlag is
					// set; otherwise the nick reads ??? and the icon is left as it was.
					if (result.selfPlayFlag) {
						holder.nick.setText(user.name);
						// Recycled bitmaps are skipped because drawing one in an ImageView throws.
						if( bmp!=null && !bmp.isRecycled() ){
							holder.icon.setImageBitmap(bmp);
						}
					} else {
						holder.nick.setText("???");
					}
				} else {// not self logic
					holder.nick.setText(user.name);
					if( bmp!=null && !bmp.isRecycled() ){
						holder.icon.setImageBitmap(bmp);
					}
				}
			}
			
			// A positive first card value marks known cards, and the entry must then hold at least
			// three values. A null array or a first value of 0 or less shows three shared card
			// backs.
			if( ugrs.cards!=null && ugrs.cards[0]>0 ){// assign the cards data
				holder.pai_1.setImageBitmap(BitmapPool.instance().getBitmapAsset(Card.getCardAsset(ugrs.cards[0])));
				holder.pai_2.setImageBitmap(BitmapPool.instance().getBitmapAsset(Card.getCardAsset(ugrs.cards[1])));
				holder.pai_3.setImageBitmap(BitmapPool.instance().getBitmapAsset(Card.getCardAsset(ugrs.cards[2])));
			}else{
				Bitmap back  = BitmapPool.instance().getBitmapAsset("room/card/card_back.png");
				holder.pai_1.setImageBitmap(back);
				holder.pai_2.setImageBitmap(back);
				holder.pai_3.setImageBitmap(back);
			}
			
			// A winType of 1 shows the win badge; any other value shows the lose badge.
			if (ugrs.winType == 1) {// win or lose  
				holder.winlose.setBackgroundResource(R.drawable.room_win);
			}else{
				holder.winlose.setBackgroundResource(R.drawable.room_lose);
			}
			
			int winMoney = ugrs.winMoney;
			// Only a positive amount changes the text colour; zero or a loss keeps whatever colour
			// the view already has.
			if (winMoney > 0) {
				holder.winlose_num.setTextColor(Color.parseColor("#ffcc00"));
			}
			holder.winlose_num.setText(""+winMoney);
		}
		
		return view;
	}
	
	class ViewHolder {
		ImageView icon;
		TextView nick;
		ImageView pai_1;
		ImageView pai_2;
		ImageView pai_3;
		ImageView winlose;
		TextView winlose_num;
	}
}
