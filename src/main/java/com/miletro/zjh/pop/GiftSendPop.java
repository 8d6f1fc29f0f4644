/*
 * Grid of gifts for sending to user uid. Tapping a cell checks the local coin balance against the
 * price at that position, then either sends the gift over HTTP or shows a not-enough-money toast,
 * and closes the grid in both cases. sendGift refuses while the main activity is in a game room.
 * On a result of 0 it deducts d_coins locally, then either hands the gift to ActGameLand's event
 * or refreshes ActMain's money display and shows a success toast.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.UserGiftAdapter;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpUser;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import org.json.JSONObject;

public class GiftSendPop extends BasePop implements View.OnClickListener {
	
	Activity ctx;
	int uid;
	public GiftSendPop(Activity ctx, int uid) {
		super(true, true);
		this.ctx = ctx;
		this.uid = uid;
	}
	
	private GridView gifts;
	
	@Override
	protected void setWH() {
		width	= LayoutParams.WRAP_CONTENT;
		height	= LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.gift_send_pop;
	}

	@Override
	protected void initView(View v) {
		gifts			= (GridView)		v.findViewById(R.id.gifts);
		gifts.setAdapter(new UserGiftAdapter(ctx));
		gifts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes GameConfig.GiftMoneys and GiftIds in parallel, so the adapter's
				// cells must follow the same order; for example, a coin balance of 500 against a
				// price of 600 gives the toast and no request.
				if(SelfInfo.instance().coin >= GameConfig.GiftMoneys[position])
					sendGift(GameConfig.GiftIds[position]);
				else{
					ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.givegifts_nomoney));
				}
				
				// Dismissed in both branches, so a failed balance check also closes the grid.
				dismiss();
				
			}
		});
	}
	
	private void sendGift(final int gid){
		// Only the ActMain host is blocked while SelfInfo reports being in a game room;
		// ActGameLand and other hosts go straight to the request.
		if(ctx instanceof ActMain && SelfInfo.instance().getInGameRoom())
		{
			ToastUtil.showMessage(ctx.getResources().getString(R.string.exit_room_error_text));
			return ;
		}
		
		

		AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity(){
			@Override
			public String onThreadRun() {
				return HttpUser.sendUnlineGift(uid, gid);
					
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					
					System.out.println("送礼响应：" + res);
					
					JSONObject json = new JSONObject(res);
					// A missing result key defaults to -1 and counts as failure, and a missing
					// d_coins deducts nothing.
					int ret = json.optInt("result", -1);
					int del = json.optInt("d_coins", 0);
					if(ret == 0){
						// The balance is adjusted by the server's d_coins, not the configured
						// price; for example, 5000 coins with d_coins 200 becomes 4800.
						SelfInfo.instance().coin -= del;
						if(ctx instanceof ActGameLand)
						{
							((ActGameLand)ctx).event.sendGift(gid, uid);
						}
						else
						{
							if(ctx instanceof ActMain)
							{((ActMain)ctx).updateUMoney();}
							ToastUtil.showMessage(ctx.getResources().getString(R.string.givegifts_success));
						}
					}else{
						ToastUtil.showMessage(ctx.getResources().getString(R.string.givegifts_fail));
					}
				} catch (Exception e) {
					ToastUtil.showMessage(ctx.getResources().getString(R.string.givegifts_nomoney));
					e.printStackTrace();
				}
				
			}});

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	public void onClick(View v) {
		switch ( v.getId() ){
		case R.id.ready:
			dismiss();
			break;
		}
	}
	
}
