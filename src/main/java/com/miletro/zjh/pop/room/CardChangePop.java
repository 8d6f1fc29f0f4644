/*
 * A popup that offers three card images. Tapping one reports that card's value to the room's event
 * channel and to the local player's seat, then closes. The cards array from the constructor is
 * read twice: for images each time the popup is shown, and for values on click. Images are loaded
 * again from assets on every show.
 */
package com.miletro.zjh.pop.room;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.game.widget.BaseCard;
import com.miletro.zjh.pop.base.BaseRoomPop;
import com.tortator.GameApp;
import com.tortator.util.IOUtils;

import java.io.InputStream;

public class CardChangePop extends BaseRoomPop implements OnClickListener{

	private ImageView card_1;
	private ImageView card_2;
	private ImageView card_3;
	private int[]cards;
	public CardChangePop(BaseRoomActivity ctx,int[] cards) {
		super(ctx, true,true);
		this.cards=cards;
		
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(280);
		height = GameApp.dip2px(150);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_card_change;
	}

	@Override
	protected void initView(View view) {
		card_1=(ImageView) view.findViewById(R.id.card_1);
		card_2=(ImageView) view.findViewById(R.id.card_2);
		card_3=(ImageView) view.findViewById(R.id.card_3);
		card_1.setOnClickListener(this);
		card_2.setOnClickListener(this);
		card_3.setOnClickListener(this);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		AssetManager asm = room.getAssets();
		// Only indexes 0–2 get an image, and a shorter array leaves the remaining cards blank. If
		// one card fails to load, its stack trace is printed and the loop goes on. closeQuietly
		// runs in finally even when open failed and is still null.
		for (int i = 0; i < cards.length; i++) {
			InputStream is = null;
			try {
				is = asm.open(BaseCard.getCardAsset(cards[i]));
				Drawable da = Drawable.createFromStream(is, null);
				if(i==0){
					card_1.setBackgroundDrawable(da);
				}else if(i==1){
					card_2.setBackgroundDrawable(da);
				}else if(i==2){
					card_3.setBackgroundDrawable(da);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				IOUtils.closeQuietly(is);
			}
		}
		
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		// value stays 0 for any other view id and is still sent. The card cases need the array to
		// hold at least three entries, or they throw ArrayIndexOutOfBoundsException.
		int value=0;
		switch (v.getId()) {
		case R.id.card_1:
			value=cards[0];
			break;
		case R.id.card_2:
			value=cards[1];
			break;
		case R.id.card_3:
			value=cards[2];
			break;

		default:
			break;
		}
		// The change is sent first, then the local seat is updated, then the popup closes.
		room.event.changeCard(value);
		room.manager.seats.getSelf().selfUseChange(value);
		dismiss();
	}

}
