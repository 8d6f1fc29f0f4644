/*
 * Popup form for creating a private room. The user picks each setting from list dialogs, the picks
 * are stored in a PriCreateRoomEntity, and the gem price is recomputed after each change that
 * affects it. Toggling the game-mode checkbox reloads one of two default sets; in mode 1 it also
 * locks the entry fee, cut and bet-limit fields. The gem-pay button checks the balance,
 * CreateRoomPayType validates the form, and PriCreateRoom posts it in the background. A successful
 * reply deducts the charged gems locally and closes the popup.
 */
package com.miletro.zjh.game.privateroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.EditTextFilter;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpPurse;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.miletro.zjh.task.TaskSystemActivity;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;

import org.json.JSONObject;

public class PriCreateRoomPop extends BaseGrayPop implements View.OnClickListener
{
	/**
	 * Activity used for resources, dialogs and the anchor window, and as the context of the tip
	 * popups.
	 */
	private Activity ctx;
	private Button priroom_close,prifield_zuanpay;
	private EditText priroom_name,priroom_pwd;
	private TextView worthsp,pushsp,roomtimesp,tonotesp,topnotesp,roundnumbersp,maxroundsp,zuan_pay;
	private CheckBox prifield_gamemodel;
	/**
	 * Parent room popup, asked to reload its room list when a create request is sent.
	 */
	private PriRoomPop toppop;
	private ActMain mainAct;
	/**
	 * Current choices; the request reads limits, fee, hours, rounds and cut from here, and the
	 * name and password from the text fields.
	 */
	private PriCreateRoomEntity entity;
	
	/**
	 * Each dialog's "which" index reads these int arrays, so each R.array list must have the same
	 * length and order as its int array.
	 */
	private int [] worth_list={1,100,200,500,1000,2000,5000};//入场额
	private int [] push_list={0,1,2,3,4,5,6,7,8,9,10}; //庄抽水
	private int [] roomtime_list={1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24};//房间时间
	/**
	 * Bet-limit labels loaded from resources; label i describes tonote_list1[i], and likewise for
	 * the top-note pair.
	 */
	private String [] tonote_list;
	/**
	 * Both limit dialogs read tonote_list1 and topnote_list1 at the same index: index 3 gives min
	 * 5000 and max 50000.
	 */
	private int [] tonote_list1={100,500,1000,5000,10000,100000,500000};//最小下注
	private String [] topnote_list;
	private int [] topnote_list1={1000,5000,10000,50000,100000,1000000,5000000};//最大下注
	/**
	 * Round-number choices, picked by the roundnumber_list dialog index.
	 */
	private int [] roundnumber_list={2,3,4,5,6,10};
	private int [] maxround_list={0,1,2,3,4,5,6,7,8,9,10};//设置该桌最大局数
	
	private int isModel=0;//游戏模式 0为经典 1为娱乐
	private String roomname;
	/**
	 * Last accepted password text; reset to null when the entered length is neither 0 nor 6.
	 */
	private String pwd=null;
	/**
	 * Gem price that is shown and checked against the balance. payRoomMoney recomputes it and
	 * keeps the previous value when the fee matches none of its cases.
	 */
	private int zuanPay=1;

	/**
	 * Pay-type code sent to the server with the create request.
	 */
	private int PAY_TYPE_ZUAN =1;
	/**
	 * The labels load before initEntity so every dialog has its data. payRoomMoney writes to
	 * zuan_pay, so the views from initView must already be bound when it runs here.
	 */
	public PriCreateRoomPop(Activity ctx,PriRoomPop toppop)
	{
		super(false, true);
		this.ctx = ctx;
		this.toppop=toppop;
		tonote_list = GameApp.instance().getResources().getStringArray(R.array.tonotelist);
		topnote_list= GameApp.instance().getResources().getStringArray(R.array.topnotelist);
		entity=new PriCreateRoomEntity();
		initEntity();
		payRoomMoney();
	}
	
	@Override
	protected void setWH()
	{
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.app_private_room_create;
	}
	
	@Override
	public void show()
	{
		super.show();
	}
	/**
	 * Ignores the passed gravity and offsets and centers the popup on the activity's decor view.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		super.showAtLocation(Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
		// 显示窗口
		pop.showAtLocation(ctx.getWindow().getDecorView(),
		Gravity.CENTER, 0, 0);
	}
	
	@Override
	protected void initView(View view)
	{
		priroom_close=(Button)view.findViewById(R.id.priroom_close);
		prifield_zuanpay=(Button)view.findViewById(R.id.prifield_zuanpay);
		priroom_name=(EditText)view.findViewById(R.id.priroom_name);
		// Prefills the room name with the player's name; CreateRoomPayType rejects an empty name.
		priroom_name.setText(SelfInfo.instance().name);
		priroom_pwd=(EditText)view.findViewById(R.id.priroom_pwd);
		worthsp=(TextView)view.findViewById(R.id.priroom_worth);
		pushsp=(TextView)view.findViewById(R.id.priroom_houseowner_push);
		roomtimesp=(TextView)view.findViewById(R.id.priroom_roomtime);
		tonotesp=(TextView)view.findViewById(R.id.priroom_tonote);
		topnotesp=(TextView)view.findViewById(R.id.priroom_topnote);
		roundnumbersp=(TextView)view.findViewById(R.id.priroom_roundnumber);
		maxroundsp=(TextView)view.findViewById(R.id.priroom_maxround);
		prifield_gamemodel=(CheckBox)view.findViewById(R.id.prifield_gamemodel);
		zuan_pay=(TextView)view.findViewById(R.id.zuan_pay);
		
		// onClick removes and restores the fee, cut and bet-limit listeners set here when the mode
		// changes.
		priroom_close.setOnClickListener(this);
		prifield_zuanpay.setOnClickListener(this);
		worthsp.setOnClickListener(this);
		pushsp.setOnClickListener(this);
		roomtimesp.setOnClickListener(this);
		tonotesp.setOnClickListener(this);
		topnotesp.setOnClickListener(this);
		roundnumbersp.setOnClickListener(this);
		maxroundsp.setOnClickListener(this);
		prifield_gamemodel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.priroom_close:
			dismiss();
			break;
			// gameModel runs first so isModel reflects the new checkbox state: checked gives 0,
			// unchecked gives 1.
			case R.id.prifield_gamemodel:
			gameModel();
			// Mode 1 loads its defaults, refreshes the price and unhooks the four fixed fields so
			// their dialogs can't open. Room time, round number and max round stay editable.
			if(isModel==1)
			{
				YLinitEntity();
				YLsetText();
				payRoomMoney();
				worthsp.setOnClickListener(null);
				pushsp.setOnClickListener(null);
				tonotesp.setOnClickListener(null);
				topnotesp.setOnClickListener(null);
			}else{
				// Back in mode 0: restore defaults, labels and price, then re-attach the listeners
				// removed above.
				initEntity();
				JYsetText();
				payRoomMoney();
				
				worthsp.setOnClickListener(this);
				pushsp.setOnClickListener(this);
				tonotesp.setOnClickListener(this);
				topnotesp.setOnClickListener(this);
			}
			break;
			case R.id.priroom_worth:
			worthDialog();
			break;
			case R.id.priroom_tonote:
			tonoteDialog();
			break;
			case R.id.priroom_roundnumber:
			roundnumberDialog();
			break;
			case R.id.priroom_houseowner_push:
			pushDialog();
			break;
			case R.id.priroom_roomtime:
			roomtimeDialog();
			break;
			case R.id.priroom_topnote:
			topnoteDialog();
			break;
			case R.id.priroom_maxround:
			maxroundDialog();;
			break;
			case R.id.prifield_zuanpay:
			// Compares the balance with the price from the last payRoomMoney call before any form
			// check. With 3 gems and a price of 5, only the no-gems tip shows.
			if(SelfInfo.instance().zuan<zuanPay)
			{
				new CommTipPop(ctx, ctx.getResources().
       			getString(R.string.priroom_nogems),true).show();
			}else{
				CreateRoomPayType(PAY_TYPE_ZUAN);
			}
			break;
			
		}
		
	}

	/**
	 * Stores the fee in full units and refreshes the price, which depends on it. Item 2 shows 200
	 * with the ten-thousand suffix and stores 2,000,000.
	 */
	private void worthDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.priroom_worth))
		.setItems(R.array.worth_list, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				worthsp.setText(String.valueOf(worth_list[which])+ctx.getResources().getString(R.string.tenthousand));
				entity.setWorth(worth_list[which]*10000);
				payRoomMoney();
			}
		}).create().show();
	}
	/**
	 * Sets the cut percent only; the price doesn't depend on it, so payRoomMoney isn't called.
	 */
	private void pushDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.priroom_push))
		.setItems(R.array.push_list, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				pushsp.setText(String.valueOf(push_list[which])
						+ ctx.getResources().getString(R.string.percent));
				entity.setPush(push_list[which]);
			}
		}).create().show();
	}
	/**
	 * Hours from 1 to 24; refreshes the price because the price scales linearly with hours.
	 */
	private void roomtimeDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.priroom_roomtime))
		.setItems(R.array.roomtime_list, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				roomtimesp.setText(String.valueOf(roomtime_list[which])
						+ ctx.getResources().getString(R.string.hour));
				entity.setRoomtime(roomtime_list[which]);
				payRoomMoney();
			}
		}).create().show();
	}
	/**
	 * Picking a minimum bet also sets the maximum from the same index, keeping the pair fixed:
	 * index 0 gives 100 and 1000.
	 */
	private void tonoteDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.priroom_tonote))
		.setItems(R.array.tonote_list, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				tonotesp.setText(tonote_list[which]);
				entity.setTonote(tonote_list1[which]);
				topnotesp.setText(topnote_list[which]);
				entity.setTopnote(topnote_list1[which]);
			}
		}).create().show();
	}
	/**
	 * Same pairing as tonoteDialog, driven from the maximum list: index 4 sets max 100000 and min
	 * 10000.
	 */
	private void topnoteDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.priroom_topnote))
		.setItems(R.array.topnote_list, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				tonotesp.setText(tonote_list[which]);
				entity.setTonote(tonote_list1[which]);
				topnotesp.setText(topnote_list[which]);
				entity.setTopnote(topnote_list1[which]);
			}
		}).create().show();
	}
	/**
	 * Stores the chosen round number from 2, 3, 4, 5, 6 or 10; the label is the raw number.
	 */
	private void roundnumberDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.priroom_roundnumber))
		.setItems(R.array.roundnumber_list, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				roundnumbersp.setText(roundnumber_list[which]+"");
				entity.setRoundnumber(roundnumber_list[which]);
			}
		}).create().show();
	}
	
	/**
	 * Stores the table's max-round value, 0 to 10, by dialog index.
	 */
	private void maxroundDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.priroom_maxround))
		.setItems(R.array.maxround_list, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				maxroundsp.setText(maxround_list[which]+"");
				entity.setMaxround(maxround_list[which]);
			}
		}).create().show();
	}
	/**
	 * Only derives isModel from the checkbox; the caller must reload the defaults and listeners,
	 * as onClick does.
	 */
	public void gameModel()
	{
		if(prifield_gamemodel.isChecked())
		{
			isModel=0;
		}else
		{
			isModel=1;
		}
	}

	
	/**
	 * onThreadRun builds the request from entity and isModel and returns the raw reply;
	 * onAfterUIRun parses it and reports the outcome with tip popups.
	 */
	private void PriCreateRoom(final int payType,final String room_mame, final String pwd)
	{
		AsyncTaskNet.start(ctx, R.string.createroom, false,new AsyncTaskNet.AsyncTaskEneity()
		{
				
				@Override
				public String onThreadRun()
				{
					return HttpPurse.post_create_room_to(room_mame, entity.getTonote(), entity.getTopnote(), pwd, entity.getRoundnumber(), entity.getWorth(), entity.getRoomtime(), isModel, entity.getMaxround(),payType,entity.getPush());
				}

				@Override
				public void onAfterUIRun(String res)
				{
					try
					{
						// A null reply is reported as a server error through the app's current
						// activity rather than ctx.
						if (res == null)
						{
							(new CommTipPop(GameApp.instance().currentAct,
									ctx.getResources().getString(
											R.string.tip_server_error), true)).show();
							
						}
						else
						{
							JSONObject createRoom = new JSONObject(res);
							// A reply with no result falls back to 3, which fails like any
							// non-zero value.
							int result = createRoom.optInt("result", 3);
							if (result == 0)
							{						
									// Deducts the server-reported dgems (0 if absent), not the
									// locally computed zuanPay, then refreshes the shown money.
									SelfInfo.instance().zuan-=createRoom.optInt("dgems", 0);
									ActMain.instance.updateUMoney();
									(new CommTipPop(ctx, ctx.getResources()
									.getString(R.string.priroom_createroom_success),true)).show();
								TaskSystemActivity.setSystem8();//系统任务八
								dismiss();
									
							}else
							{
								(new CommTipPop(ctx, ctx.getResources()
								.getString(R.string.priroom_createroom_fail),true)).show();
							}
						}
					} catch (Exception e)
					{
						// Malformed JSON is only logged; the popup stays open and no tip is shown.
						e.printStackTrace();
					}
				}
		});
	}
	
	
	/**
	 * Validates in order: fee at least the max bet, a non-empty name, then a password of length 0
	 * or 6. The first failure shows its tip and nothing is sent. For example, a fee of 10000 with
	 * a max bet of 50000 stops at the first check.
	 */
	public void CreateRoomPayType(int type)
	{
		if(entity.getWorth()<entity.getTopnote())
		{
			(new CommTipPop(ctx,ctx.getResources().
			getString(R.string.priroom_topnote_high),true)).show();
		}else
		{
			if(priroom_name.getText().length()>0)
			{
				// The length check above uses the unfiltered text; only the filtered name is sent.
				roomname=EditTextFilter.StringFilter(priroom_name.getText().toString());
				if(priroom_pwd.getText().length()==6||priroom_pwd.getText().length()==0)
				{
					// An empty password is sent as an empty string.
					pwd=priroom_pwd.getText().toString();
					PriCreateRoom(type, roomname, pwd);
					// Asks the parent to refresh its room list right after starting the request,
					// not after the reply arrives.
					toppop.GerPriRoom();
				}else{
					(new CommTipPop(ctx,ctx.getResources().
         			getString(R.string.priroom_pwdsix),true)).show();
					pwd=null;
				}
			}else
			{
				(new CommTipPop(ctx,ctx.getResources().
     			getString(R.string.priroom_roomname),true)).show();
			}
		}
	}
	
	/**
	 * Gem price is hours times a rate chosen by the fee: 1 for 10,000 or 100,000, then 50, 100,
	 * 250, 500, 1000 and 2500 for 1M, 2M, 5M, 10M, 20M and 50M. A fee of 5,000,000 for 3 hours
	 * costs 750, and the label is rewritten each call.
	 */
	public void payRoomMoney()
	{
		// 100000 is the mode 1 default fee; the fee dialog itself yields 10000 or 1,000,000 and
		// up.
		if(entity.getWorth()==10000||entity.getWorth()==100000)
		{
			zuanPay=entity.getRoomtime()*1;
		}else if(entity.getWorth()==1000000)
		{
			zuanPay=entity.getRoomtime()*50;
		}else if(entity.getWorth()==2000000)
		{
			zuanPay=entity.getRoomtime()*100;
		}else if(entity.getWorth()==5000000)
		{
			zuanPay=entity.getRoomtime()*250;
		}else if(entity.getWorth()==10000000)
		{
			zuanPay=entity.getRoomtime()*500;
		}else if(entity.getWorth()==20000000)
		{
			zuanPay=entity.getRoomtime()*1000;
		}else if(entity.getWorth()==50000000)
		{
			zuanPay=entity.getRoomtime()*2500;
		}
		zuan_pay.setText(ctx.getResources().getString(R.string.priroom_needpay)+zuanPay+ctx.getResources().getString(R.string.priroom_caps));
	}
	
	/**
	 * Mode 0 defaults; JYsetText writes the matching labels, so the form shows what will be sent.
	 */
	public void initEntity()
	{
		entity.setWorth(10000);
		entity.setPush(1);
		entity.setRoomtime(1);
		entity.setTonote(100);
		entity.setTopnote(1000);
		entity.setRoundnumber(2);
		entity.setMaxround(1);
	}
	public void JYsetText()
	{
		worthsp.setText(ctx.getResources().getString(R.string.ten_thousands));
		pushsp.setText(ctx.getResources().getString(R.string.one_percent));
		roomtimesp.setText(ctx.getResources().getString(R.string.one_hour));
		tonotesp.setText(ctx.getResources().getString(R.string.one_hundred));
		topnotesp.setText(ctx.getResources().getString(R.string.one_thousand));
		roundnumbersp.setText(ctx.getResources().getString(R.string.two));
		maxroundsp.setText(ctx.getResources().getString(R.string.one));
	}
	/**
	 * Mode 1 defaults: fee 100000, no cut, and a 1000 to 10000 bet range. These stay fixed while
	 * mode 1 is on because onClick removes their listeners.
	 */
	public void YLinitEntity()
	{
		entity.setWorth(100000);
		entity.setPush(0);
		entity.setRoomtime(1);
		entity.setTonote(1000);
		entity.setTopnote(10000);
		entity.setRoundnumber(2);
		entity.setMaxround(1);
	}
	/**
	 * Labels matching YLinitEntity; they must change together, or the form will show values other
	 * than those sent.
	 */
	public void YLsetText()
	{
		worthsp.setText(ctx.getResources().getString(R.string.hundredthousand));
		pushsp.setText(ctx.getResources().getString(R.string.zero_percent));
		roomtimesp.setText(ctx.getResources().getString(R.string.one_hour));
		tonotesp.setText(ctx.getResources().getString(R.string.one_thousand));
		topnotesp.setText(ctx.getResources().getString(R.string.ten_thousands));
		roundnumbersp.setText(ctx.getResources().getString(R.string.two));
		maxroundsp.setText(ctx.getResources().getString(R.string.one));
	}
}
