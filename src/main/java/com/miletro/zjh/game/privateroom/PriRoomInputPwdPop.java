/*
 * Popup that asks for a private room's password. If the typed text matches the expected one, it
 * enters the room; otherwise it shows an error tip. The caller supplies the room address, the
 * expected password and the room id when it builds the popup. The confirm button's click runs the
 * check and then closes the popup.
 */
package com.miletro.zjh.game.privateroom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BasePop;

public class PriRoomInputPwdPop extends BasePop implements View.OnClickListener
{
	private EditText intputpwd_edit;
	private Button sure_pwd;
	private Activity ctx = null;
	private String pwd;
	private String addr;
	private int roomid;
	
	public PriRoomInputPwdPop(Activity act,String addr,String pwd,int rid)
	{
		super(false,true);
		ctx = act;
		this.pwd = pwd;
		this.roomid = rid;
		this.addr=addr;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.sure_pwd:
				// The check runs before dismiss, so the room transition or the error tip starts
				// while this popup is still up; the popup closes either way, so a wrong entry
				// means opening it again.
				CheckPwd();
				dismiss();
				break;
		}
	}

	@Override
	protected void setWH()
	{
		width = ViewGroup.LayoutParams.WRAP_CONTENT;
		height =ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.app_private_inputpsw;
	}

	@Override
	protected void initView(View view)
	{
		intputpwd_edit = (EditText)view.findViewById(R.id.intputpwd_edit);
		sure_pwd = (Button)view.findViewById(R.id.sure_pwd);
		sure_pwd.setOnClickListener(this);
	}
	
	@Override
	public void show()
	{
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
        super.showAtLocation(gravity, x, y);
        // The popup is shown anchored to the activity's decor view, using the caller's gravity and
        // offsets.
        pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	public void CheckPwd()
	{
		String password = intputpwd_edit.getText().toString();
		// The match is exact and case-sensitive; if pwd is null, equals returns false and the
		// error tip is shown.
		if(password.equals(pwd))
		{
			// 31: enter type for a private room
			ActMain.toRoom(ctx,addr, 31, roomid);
		}
		else
		{
			new CommTipPop(ctx,ctx.getResources().getString(R.string.password_mistake), true).show();
		}
	}

}
