/*
 * Popup wallet panel that moves game coins between the player's coins and a stored bank balance,
 * in steps of 10000. Two stepper rows edit whole-step amounts. Each amount is capped at the
 * matching cached value divided by 10000. The deposit and take-out buttons check the amount, then
 * send it through AsyncTaskNet multiplied by 10000. When the reply's result is 0, its coins and
 * balance replace the cached SelfInfo values, and the three labels and the main activity's money
 * display are redrawn. Every cap check and label reads those cached SelfInfo coin and bank values.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpPurse;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class PursePop extends BaseUserInfoPop {
	public Button purse_help,close_mypurse,save_add,save_reduce,drawmonry_add,drawmonry_reduce,purse_deposit,purse_takeout;//帮助 	关闭浮窗   存款加     存款减   取款加   取款减   转入钱包  	转出到游戏
	//存款金额,取款金额
	public EditText save_money,drawmonry;
	public TextView purse_coin,coinsum,currentcoin;//钱包 总额   当前金币
	public PursePop(Activity actx) {
		super(actx);
		ctx = actx;
		// The three views must already be bound by initView when the base constructor returns, or
		// these calls fail. The sum adds the two numbers before appending "", so coin 500 and bank
		// 300 show "800", not "500300".
		currentcoin.setText(SelfInfo.instance().coin+"");
		purse_coin.setText(SelfInfo.instance().bank+"");
		coinsum.setText(SelfInfo.instance().coin+SelfInfo.instance().bank+"");
	}

	@Override
    protected int getLayout() {
        return R.layout.app_user_purse;
    }

	@Override
	protected void setWH() {
		// Wrap content on both axes, so the popup takes the size of the app_user_purse layout.
		width=LayoutParams.WRAP_CONTENT;
		height=LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected void initView(View view) {
		currentcoin=(TextView) view.findViewById(R.id.currentcoin);
		purse_coin=(TextView) view.findViewById(R.id.purse_coin);
		coinsum=(TextView) view.findViewById(R.id.coinsum);
		
		 purse_help=(Button) view.findViewById(R.id.purse_help);
		 purse_deposit=(Button) view.findViewById(R.id.purse_deposit);
		 purse_takeout=(Button) view.findViewById(R.id.purse_takeout);
		 close_mypurse=(Button) view.findViewById(R.id.close_mypurse);
		 
		 save_add=(Button) view.findViewById(R.id.save_add);
		 save_reduce=(Button) view.findViewById(R.id.save_reduce);
		 save_money=(EditText) view.findViewById(R.id.save_money);
		 
		 drawmonry=(EditText) view.findViewById(R.id.drawmonry);
		 drawmonry_add=(Button) view.findViewById(R.id.drawmonry_add);
		 drawmonry_reduce=(Button) view.findViewById(R.id.drawmonry_reduce);
		 
		//设置监听
		 save_add.setOnClickListener(this);
		 save_reduce.setOnClickListener(this);
		 drawmonry_add.setOnClickListener(this);
		 drawmonry_reduce.setOnClickListener(this);
		 
		 purse_help.setOnClickListener(this);
		 purse_deposit.setOnClickListener(this);
		 purse_takeout.setOnClickListener(this);
		 close_mypurse.setOnClickListener(this);
		 
		 // Both amount fields start at "0", so the steppers and buttons have a number to parse
		 // before the user types.
		 save_money.setText("0");
		 drawmonry.setText("0");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_mypurse:
			dismiss();
			break;
		case R.id.purse_help:
			new PurseHelpPop(ctx).show();
			break;
			
		case R.id.save_add:

			// An empty field is reset to "0" so that parseInt gets digits. setSelection keeps the
			// cursor after the last digit.
			if (save_money.getText().length() <= 0) {
				save_money.setText("0");
				save_money.setSelection(save_money.getText().length());
			}
			String money=save_money.getText().toString();
			int savemoney_add=Integer.parseInt(money);
			savemoney_add++;
			// The cap uses integer division. With coin 35000 the cap is 3, so pressing add on 3
			// gives 4, which is over the cap, and the field stays at 3.
			if (savemoney_add>SelfInfo.instance().coin/10000) {
				save_money.setText(String.valueOf(SelfInfo.instance().coin/10000));
				save_money.setSelection(save_money.getText().length());
			}else{
				save_money.setText(String.valueOf(savemoney_add));
				save_money.setSelection(save_money.getText().length());
			}
			break;

		case R.id.save_reduce:
			if (save_money.getText().length() <= 0) {
				save_money.setText("0");
				save_money.setSelection(save_money.getText().length());
			}
			String money_reduce=save_money.getText().toString();
			int savemoney_reduce=Integer.parseInt(money_reduce);
			// The deposit amount never goes below 0. Pressing reduce on 0 rewrites "0".
			if (savemoney_reduce>0) {
				savemoney_reduce--;
				save_money.setText(String.valueOf(savemoney_reduce));
				save_money.setSelection(save_money.getText().length());
				
			}else{
				save_money.setText("0");
				save_money.setSelection(save_money.getText().length());
			}
			break;

		case R.id.purse_deposit:
			if (save_money.getText().length()<=0) {
				save_money.setText("0");
			}
			// A zero amount opens a tip asking for an amount. An amount above coin/10000 only
			// shows a toast. Only an amount from 1 up to the cap sends the request.
			if (save_money.getText().length()>0&&Integer.parseInt(save_money.getText().toString())!=0) {
				if (Integer.parseInt(save_money.getText().toString())>SelfInfo.instance().coin/10000) {
					ToastUtil.showMessage(ctx.getResources().getString(R.string.purse_usernomoney));
				}else{
					GetMoneySaveTo();
				}
			}else{
				new CommTipPop(ctx, ctx.getResources().getString(R.string.purse_writemoney), true).show();
			}
			break;
	case R.id.drawmonry_add:
			
			if (drawmonry.getText().length() <= 0) {
				drawmonry.setText("0");
				drawmonry.setSelection(drawmonry.getText().length());
			}
			String money_drawadd=drawmonry.getText().toString();
			int drawmoneyadd=Integer.parseInt(money_drawadd);
			drawmoneyadd++;
			// Same cap as the deposit stepper, but taken from the bank value. With bank 20000 the
			// field stops at 2.
			if (drawmoneyadd>SelfInfo.instance().bank/10000) {
				drawmonry.setText(String.valueOf(SelfInfo.instance().bank/10000));
				drawmonry.setSelection(drawmonry.getText().length());
			}else{
				drawmonry.setText(String.valueOf(drawmoneyadd));
				drawmonry.setSelection(drawmonry.getText().length());
			}
			
			break;

	case R.id.drawmonry_reduce:
		
		if (drawmonry.getText().length() <= 0) {
			drawmonry.setText("0");
			drawmonry.setSelection(drawmonry.getText().length());
		}
		String money_drawreduce=drawmonry.getText().toString();
		int drawmoneyreduce=Integer.parseInt(money_drawreduce);
		if (drawmoneyreduce>0) {
			drawmoneyreduce--;
			drawmonry.setText(String.valueOf(drawmoneyreduce));
			drawmonry.setSelection(drawmonry.getText().length());
			
		}else{
			drawmonry.setText("0");
			drawmonry.setSelection(drawmonry.getText().length());
		}
		break;
		
	case R.id.purse_takeout:
		
		if (drawmonry.getText().length()<=0) {
			drawmonry.setText("0");
		}
		if (drawmonry.getText().length()>0&&Integer.parseInt(drawmonry.getText().toString())!=0) {
			// The take-out amount is checked against bank/10000, not against coin.
			if (Integer.parseInt(drawmonry.getText().toString())>SelfInfo.instance().bank/10000) {
				ToastUtil.showMessage(ctx.getResources().getString(R.string.purse_writemoney));
			}else{
				GetMoneyDrawTo();
			}
		}else{
			new CommTipPop(ctx, ctx.getResources().getString(R.string.purse_readmoney), true).show();
		}
		
		break;

		default:
			break;
		}
	}
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The popup is anchored to the activity's decor view, after the base class has run its own
		// showAtLocation.
		pop.showAtLocation(ctx.getWindow().getDecorView(),gravity, x,y);
	}
	/**网络请求
	 * 请求把金币存入钱包
	 */
	private void GetMoneySaveTo() {
		// The request runs on a worker thread. onAfterUIRun gets its string reply on the UI
		// thread.
		AsyncTaskNet.start(ctx,R.string.savemoney,false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				 // Sends the UID, the fixed tag "wallet", today's date as MMdd, the current time
				 // in milliseconds, the token, and the field amount times 10000. A field of 3
				 // sends 30000.
				 return HttpPurse.get_purse_in(
						 SelfInfo.instance().getUID(),
						 "wallet",
						 new SimpleDateFormat("MMdd").format(new Date()),
						 Calendar.getInstance().getTimeInMillis(),
						 SelfInfo.instance().token,
						 Integer.parseInt(save_money.getText().toString()) * 10000);
			}

			@Override
			public void onAfterUIRun(String res) {
					try {
						// A null reply shows a server-error tip on GameApp's current activity
						// instead of on ctx, and leaves the balances unchanged.
						if(res==null){
							new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.tip_server_error), true).show();
			      			return;
			      		}
						JSONObject saveMoney = new JSONObject(res);
						// A reply with no result counts as failure, because it defaults to 3. A
						// reply with no msg falls back to the local deposit-failed string.
						int result=saveMoney.optInt("result", 3);
						String msg=saveMoney.optString("msg", ctx.getResources().getString(R.string.purse_writemoney_fail));
						if(result==0){
							// The server's figures replace the cached ones. A missing key sets
							// that value to 0.
							SelfInfo.instance().coin = saveMoney.optInt("coins", 0);
							SelfInfo.instance().bank = saveMoney.optInt("balance", 0);
							//存款金额
							int savemoney=Integer.parseInt(save_money.getText().toString());
							new CommTipPop(ctx, ctx.getResources().getString(R.string.purse_writemoney_succ)+savemoney+ctx.getResources().getString(R.string.purse_w), true).show();
							setUserInfo();
							//刷新  金币  或是    钱包 
							ActMain.instance.updateUMoney();
							
						}else if(result!=0){
							new PurseTipPop(ctx,msg, true).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			}
			
		});
		
	}
	/**
	 * 请求从钱包取款
	 */
	private void GetMoneyDrawTo() {
		AsyncTaskNet.start(ctx,R.string.drawmoney,false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				 // Take-out sends the UID, the timestamp, the token and the amount times 10000. It
				 // sends no tag or date string.
				 return HttpPurse.get_purse_to(
						 SelfInfo.instance().getUID(),
						 Calendar.getInstance().getTimeInMillis(),
						 SelfInfo.instance().token,
						 Integer.parseInt(drawmonry.getText().toString()) * 10000);
			}

			@Override
			public void onAfterUIRun(String res) {
					try {
						if(res==null){
							new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.tip_server_error), true).show();
			      			return;
			      		}
						JSONObject reduceMoney = new JSONObject(res);
						int result=reduceMoney.optInt("result", 3);
						String msg=reduceMoney.optString("msg", ctx.getResources().getString(R.string.purse_readmoney_fail));
						if(result==0){
							// Same success handling as a deposit: the reply's coins and balance
							// replace the cache, with 0 for a missing key, before both displays
							// are refreshed.
							SelfInfo.instance().coin = reduceMoney.optInt("coins", 0);
							SelfInfo.instance().bank = reduceMoney.optInt("balance", 0);
							//取款金额
							int take_outmoney=Integer.parseInt(drawmonry.getText().toString());
							new CommTipPop(ctx, ctx.getResources().getString(R.string.purse_readmoney_succ)+take_outmoney+ctx.getResources().getString(R.string.purse_w), true).show();
							
							//刷新  金币  或是    钱包 
							ActMain.instance.updateUMoney();
							setUserInfo();
						}else if(result!=0){
							new PurseTipPop(ctx,msg, true).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			}
			
		});
	}
	/**
	 * 设置金币  金额   当前金币
	 */
	public void setUserInfo(){
		// Redraws the labels from SelfInfo only. It does not reset the two amount fields.
		currentcoin.setText(SelfInfo.instance().coin+"");
		purse_coin.setText(SelfInfo.instance().bank+"");
		coinsum.setText(SelfInfo.instance().coin+SelfInfo.instance().bank+"");
	}
}
