/*
 * Full-screen popup that lists private rooms in a grid and lets the player refresh the list, open
 * room creation or collect accumulated rent. Showing it starts a background request for the room
 * list. The UI-thread callback refills entityList in place, and because the adapter shares that
 * list, the grid follows. The callback also updates the rent label. The money field caches the
 * rent from the last fetch and gates the collect button.
 */
package com.miletro.zjh.game.privateroom;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.PrivateRoomAdapter;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpPurse;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriRoomPop extends BasePop implements View.OnClickListener
{
	private Button prifield_back;
	private Button prifield_refreshroom;
	private Button prifield_creroom;
	private Button prifield_myrent;
	private GridView priroom_grid;
	private TextView prifield_rent;
	private Activity ctx = null;
	private ArrayList<PriRoomEntity> entityList;
	private PrivateRoomAdapter roomAdapter;
	/**
	 * Rent reported by the last list fetch; it is set back to 0 when a collection request starts,
	 * so a second tap shows the no-rent tip until the next refresh.
	 */
	private int money = 0;
	
	public PriRoomPop(Activity act)
	{
		super(false,true);
		ctx = act;
		entityList = new ArrayList<PriRoomEntity>();
		// The adapter is built around this same list instance, so later clear and add calls in
		// GerPriRoom show up without replacing the adapter.
		roomAdapter = new PrivateRoomAdapter(act, entityList);
		// priroom_grid is only assigned in initView, so initView must already have run by this
		// point.
		priroom_grid.setAdapter(roomAdapter);
	}
	
	@Override
	protected void setWH()
	{
		width = ViewGroup.LayoutParams.MATCH_PARENT;
		height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.app_private_room;
	}

	@Override
	protected void initView(View view)
	{
		prifield_back = (Button)view.findViewById(R.id.prifield_back);
		prifield_refreshroom =(Button) view.findViewById(R.id.prifield_refreshroom);
		prifield_creroom =(Button) view.findViewById(R.id.prifield_creroom);
		prifield_myrent = (Button)view.findViewById(R.id.prifield_myrent);
		priroom_grid = (GridView)view.findViewById(R.id.priroom_grid);
		prifield_rent =(TextView) view.findViewById(R.id.prifield_rent);
		
		prifield_back.setOnClickListener(this);
		prifield_refreshroom.setOnClickListener(this);
		prifield_creroom.setOnClickListener(this);
		prifield_myrent.setOnClickListener(this);
	}
	
	@Override
	public void show()
	{
		super.show();
		GerPriRoom();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
        // The caller's gravity and offsets are ignored; the popup is always centered.
        super.showAtLocation(Gravity.CENTER, 0,0);
        pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.prifield_back:
				dismiss();
				break;
			case R.id.prifield_creroom:
				new PriCreateRoomPop(ctx, this).show();
				break;
			case R.id.prifield_refreshroom:
				GerPriRoom();
				break;
			case R.id.prifield_myrent:
				if(money>0)
				{
					pri_myrent();	
					// Cleared as soon as the request is sent, before any reply, so even a failed
					// collection needs a refresh before the button works again.
					money = 0;
				}
				else
				{
					new CommTipPop(ctx,ctx.getResources().getString(R.string.priroom_norent), true).show();
				}
				break;
		}
	}
	
	public void GerPriRoom()
	{
		// start net task
		AsyncTaskNet.start(ctx,R.string.getpriroom,false,new AsyncTaskNet.AsyncTaskEneity()
		{
			@Override
			public String onThreadRun()
			{
				return HttpPurse.get_pri_room();
			}
			@Override
			public void onAfterUIRun(String res)
			{
				if(res==null)
				{
					// A null response means the request failed; the tip goes to the activity
					// GameApp reports as current, and the list is left as it was.
					new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.tip_server_error),true).show();
					return;
				}
				try
				{
					JSONObject json = new JSONObject(res);
					
					// Cleared in place rather than replaced, because the adapter keeps a reference
					// to this list.
					if(entityList.size()>0)
					{
						entityList.clear();
					}
					// A response without "money" gives 0, which disables collection.
					money = json.optInt("money", 0);
					JSONArray roomlist = json.optJSONArray("roomlist");
					for(int i=0;i<roomlist.length();i++){
						JSONObject jitem = roomlist.getJSONObject(i);
						PriRoomEntity roomentity = new PriRoomEntity();
						parseItem(roomentity,jitem);
						entityList.add(roomentity);
					}
					// Makes the grid rebuild its cells from the refilled entityList.
					roomAdapter.notifyDataSetInvalidated();
					prifield_rent.setText(SelfInfo.priRentMoney2Thround(money));					
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	private void parseItem(PriRoomEntity item,JSONObject jitem)
	{
		// Each absent key falls back to 0 or "", so one incomplete room entry never stops the
		// loop.
		item.supre = jitem.optInt("supre", 0);
		item.vip = jitem.optInt("vip", 0);
		item.bp = jitem.optInt("bp", 0);
		item.username = jitem.optString("username", "");
		item.expense = jitem.optInt("expense", 0);
		item.rid = jitem.optInt("rid", 0);
		item.status = jitem.optInt("status", 0);
		item.name =jitem.optString("name", "");
		item.password = jitem.optString("pw", "");
		item.addr = jitem.optString("addr", "");
		item.number = jitem.optInt("number", 0);
		item.carry = jitem.optInt("carry", 0);
		item.wlook = jitem.optInt("wlook", 0);
	}
	
	private void pri_myrent()
	{
		// start net task
		AsyncTaskNet.start(ctx,R.string.getrent,false,new AsyncTaskNet.AsyncTaskEneity()
		{
			@Override
			public String onThreadRun()
			{
				return HttpPurse.get_pri_rent();
			}
			@Override
			public void onAfterUIRun(String res)
			{
				if(res==null)
				{
					new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.tip_server_error),true).show();
					return;
				}
				try
				{
					JSONObject json = new JSONObject(res);
					// If the server sends no "msg", the localized failure text is shown instead.
					String msg= json.optString("msg", ctx.getResources().getString(R.string.priroom_gather_fail));
					// An absent "result" defaults to 3, and only 0 counts as success, so a reply
					// such as {"msg":"x"} follows the failure branch.
					int result = json.optInt("result", 3);
					if(result==0)
					{
						// Adds the granted "coins" to the local balance, then refreshes the money
						// display; the label is set to "0" to match money, which was already
						// cleared.
						SelfInfo.instance().coin += json.optInt("coins",0);
						ActMain.instance.updateUMoney();
						new CommTipPop(ctx,msg, true).show();
						prifield_rent.setText("0");
					}
					else
					{
						new CommTipPop(ctx,msg, true).show();
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	
}
