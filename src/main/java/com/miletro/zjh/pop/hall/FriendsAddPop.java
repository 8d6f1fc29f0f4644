/*
 * Sends a friend request together with a gift to the uid typed in the dialog. The three checkboxes
 * work as a single choice: flower sends gift 1 three times, diamond sends gift 4 once, and tower
 * sends gift 5 once; flower is selected again each time the view is built. Confirm sends the
 * request through the hall socket's addFriend and then closes the dialog. When the context is
 * ActMain and the player is in a game room, confirm only shows a toast and the dialog stays open.
 */
package com.miletro.zjh.pop.hall;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.socket.hall.HallSockerPro;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;

public class FriendsAddPop extends BasePop implements View.OnClickListener 
{
	public static int temp = -1;
	EditText uid_edit;	
	Button friend_sure,back_bt;
	CheckBox checkflower,checkdiamond,checktower;
	Activity ctx;
	FriendsPop fp;
	/**
	 * giftid and number are the gift and the count passed to addFriend, and only the checkbox
	 * handlers change them.
	 */
	private int giftid = 1 ;//礼物id
	private int number = 3;
	
	/**
	 * Fills the uid field with the given uid and clears its hint, so the field must already be
	 * bound when this runs.
	 */
	public FriendsAddPop(Activity act,int uid) 
	{
		super(true, true);
		ctx = act;
		uid_edit.setHint(null);
		uid_edit.setText(""+uid);
	}

	/**
	 * Leaves the uid field empty for the player to type in.
	 */
	public FriendsAddPop(Activity act,FriendsPop fp)
	{
		super(true, true);
		ctx = act;
		this. fp = fp;
	}
	
	
	@Override
	protected void setWH() 
	{
		this.width = -2;
		this.height = -2;
	}

	@Override
	protected int getLayout() 
	{
		return R.layout.pop_friend_add;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) 
	{
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	@Override
	protected void initView(View view)
	{
		uid_edit  =(EditText)view.findViewById(R.id.uid_edit);
		friend_sure =(Button)view.findViewById(R.id.friend_sure);
		back_bt =(Button)view.findViewById(R.id.back_bt);
		
		checkflower = (CheckBox)view.findViewById(R.id.checkflower);
		checkdiamond = (CheckBox)view.findViewById(R.id.checkdiamond);
		checktower = (CheckBox)view.findViewById(R.id.checktower);
		
		checkflower.setOnClickListener(this);
		checkdiamond.setOnClickListener(this);
		checktower.setOnClickListener(this);
		
		friend_sure.setOnClickListener(this);
		back_bt.setOnClickListener(this);
		 
		// Resets the choice to flower so each build starts from the same gift.
		checkflower.setChecked(true);
		checkdiamond.setChecked(false);
		checktower.setChecked(false);
		giftid = 1;//礼物id
		number = 3;
		
	}


	@Override
	public void onClick(View v) 
	{
		int i = v.getId();
		switch (i) 
		{
		case R.id.back_bt:
			this.dismiss();
			break;
		// Each checkbox clears the other two itself, which keeps exactly one of them selected.
		case R.id.checkflower:
			checkflower.setChecked(true);
			checkdiamond.setChecked(false);
			checktower.setChecked(false);
			giftid = 1;//礼物id
			number = 3;
			break;
		case R.id.checkdiamond:
			checkdiamond.setChecked(true);
			checkflower.setChecked(false);
			checktower.setChecked(false);
			giftid = 4;//礼物id
			number = 1;
			break;
		case R.id.checktower:
			checktower.setChecked(true);
			checkflower.setChecked(false);
			checkdiamond.setChecked(false);
			giftid = 5;//礼物id
			number = 1;
			break;
			
		case R.id.friend_sure: 
			addFriend();
			break;
			
			default:
			break;
		}
		
	}
	
	private void addFriend(){
		// Returns before dismiss, so the dialog stays open with the exit_room_error_text toast.
		if(this.ctx instanceof ActMain && SelfInfo.instance().getInGameRoom()){
			ToastUtil.showMessage(ctx.getResources().getString(
					R.string.exit_room_error_text));
			return;
		}
		// Without a hall socket the request is skipped, but the dialog still closes.
		HallSockerPro hall = GameApp.instance().hallSoc;
		if(hall != null){
			String uid = uid_edit.getText().toString();
			// An empty uid sends nothing. A non-numeric uid makes parseInt throw, which is caught,
			// and the dialog closes in both cases.
			if(uid != null && !"".equals(uid)){
				try {
					System.out.println(uid+"  "+giftid+"  "+number);
					hall.addFriend(Integer.parseInt(uid), giftid, number);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		this.dismiss();
	}

}
