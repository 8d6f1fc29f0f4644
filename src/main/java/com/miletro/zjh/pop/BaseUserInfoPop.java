/*
 * An abstract base for the user-profile popup. It inflates app_user_info and binds all the
 * profile, statistics and action views to protected fields for subclasses. The submit button,
 * action-button row and the two grids start hidden, and the editable fields start read-only
 * through showEditBg(false). onClick is not implemented here, so each subclass must handle the
 * clicks routed through this listener. submitUInfo and selectPic are empty hooks to override. The
 * popup is always shown centered over the activity's decor view.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;

public abstract class BaseUserInfoPop extends BaseGrayPop implements
		View.OnClickListener {

	/**
	 * A black overlay with alpha 0xB0 (176 of 255, about 69% opaque), used behind the editable
	 * fields while editing.
	 */
	public static final int GRAY_EDIT_BG = 0xB0000000;

	protected Activity ctx;

	/**
	 * Public and not read in this class. Callers or subclasses set it.
	 */
	public User user;

	protected LinearLayout userinforel;

	protected WebTextView icon;
	protected TextView uservip, usertitle, usertree;
	protected CheckBox u_sex;

	protected TextView u_uid, money, gem, edit_level, edit_win_pre, flower_num,
			egg_num, bomb_num, ring_num, castle_num;
	protected Button edit_submit;

	protected EditText u_nick, edit_contact, edit_addr, edit_qianming;
	protected TextView uacct, sex_text;

	private LinearLayout info_bg;

	protected RadioGroup info_radio_btn;

	protected Button mypurse;
	protected Button user_set_icon;

	protected Button kick_user;

	protected GridView gift_tool;

	protected Button friends_add, gift_send, user_report, close_userinfo;

	protected GridView motoringgrid;

	protected LinearLayout user_bt_lay;

	public BaseUserInfoPop(Activity ctx) {
		super(false, true);
		// A zero color gives a fully transparent background drawable.
		ColorDrawable dw = new ColorDrawable(0x00);
		pop.setBackgroundDrawable(dw);
		this.ctx = ctx;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_user_info;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * The gravity and offsets passed in are ignored. Both the base call and the window are always
	 * centered with no offset.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(this.ctx.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	@Override
	protected void initView(View view) {
		info_bg = (LinearLayout) view.findViewById(R.id.info_bg);
		info_radio_btn = (RadioGroup) view.findViewById(R.id.info_radio_btn);
		info_radio_btn.setEnabled(true);

		userinforel = (LinearLayout) view.findViewById(R.id.userinforel);

		icon = (WebTextView) view.findViewById(R.id.icon);

		uservip = (TextView) view.findViewById(R.id.uservip);
		u_nick = (EditText) view.findViewById(R.id.u_nick);
		uacct = (TextView) view.findViewById(R.id.uacct);
		usertitle = (TextView) view.findViewById(R.id.usertitle);
		usertree = (TextView) view.findViewById(R.id.usertree);
		u_sex = (CheckBox) view.findViewById(R.id.u_sex);
		sex_text = (TextView) view.findViewById(R.id.sex_text);
		edit_contact = (EditText) view.findViewById(R.id.edit_contact);
		edit_addr = (EditText) view.findViewById(R.id.edit_addr);
		edit_qianming = (EditText) view.findViewById(R.id.edit_qianming);

		u_uid = (TextView) view.findViewById(R.id.u_uid);
		money = (TextView) view.findViewById(R.id.money);
		gem = (TextView) view.findViewById(R.id.gem);

		edit_win_pre = (TextView) view.findViewById(R.id.edit_win_pre);
		flower_num = (TextView) view.findViewById(R.id.flower_num);
		egg_num = (TextView) view.findViewById(R.id.egg_num);
		bomb_num = (TextView) view.findViewById(R.id.bomb_num);

		ring_num = (TextView) view.findViewById(R.id.ring_num);
		castle_num = (TextView) view.findViewById(R.id.castle_num);

		edit_submit = (Button) view.findViewById(R.id.edit_submit);
		// Hidden by default. Subclasses show it when the profile becomes editable.
		edit_submit.setVisibility(View.GONE);

		user_bt_lay = (LinearLayout) view.findViewById(R.id.user_bt_lay);
		// The add-friend, gift, report and kick buttons sit in this row, so they stay invisible
		// until a subclass shows it.
		user_bt_lay.setVisibility(View.GONE);

		friends_add = (Button) view.findViewById(R.id.friends_add);
		gift_send = (Button) view.findViewById(R.id.gift_send);
		user_report = (Button) view.findViewById(R.id.user_report);
		close_userinfo = (Button)view.findViewById(R.id.close_userinfo);
		mypurse = (Button) view.findViewById(R.id.mypurse);
		user_set_icon = (Button) view.findViewById(R.id.user_set_icon);
		// mypurse gets the shared touch feedback and click handling. user_set_icon is only looked
		// up here and gets no listener.
		mypurse.setOnTouchListener(GameApp.instance().getTouchListener());
		mypurse.setOnClickListener(this);

		kick_user = (Button) view.findViewById(R.id.kick_user);

		friends_add.setOnTouchListener(GameApp.instance().getTouchListener());
		gift_send.setOnTouchListener(GameApp.instance().getTouchListener());
		user_report.setOnTouchListener(GameApp.instance().getTouchListener());
		kick_user.setOnTouchListener(GameApp.instance().getTouchListener());

		friends_add.setOnClickListener(this);
		gift_send.setOnClickListener(this);
		user_report.setOnClickListener(this);
		kick_user.setOnClickListener(this);

		// The close button sends clicks to onClick but, unlike the others, gets no shared touch
		// listener.
		close_userinfo.setOnClickListener(this);
		
		gift_tool = (GridView) view.findViewById(R.id.gift_tool);
		motoringgrid = (GridView) view.findViewById(R.id.motoringgrid);
		// Both grids start hidden. Subclasses decide when to show them.
		gift_tool.setVisibility(View.GONE);
		motoringgrid.setVisibility(View.GONE);

		// Clicks on the background panel also reach onClick, so subclasses must handle
		// R.id.info_bg.
		info_bg.setOnClickListener(this);

		// Starts in read-only display mode.
		showEditBg(false);
	}

	/**
	 * true switches to edit mode: gray field backgrounds, the sex checkbox shown instead of its
	 * text label, and nickname, contact, signature and checkbox enabled. false reverses all of
	 * that. edit_addr is not changed by either mode.
	 */
	protected void showEditBg(boolean isFirst) {
		u_nick.setBackgroundColor(isFirst ? GRAY_EDIT_BG : 0x00000000);
		edit_contact.setBackgroundColor(isFirst ? GRAY_EDIT_BG : 0x00000000);
		edit_qianming.setBackgroundColor(isFirst ? GRAY_EDIT_BG : 0x00000000);
		if (isFirst) {
			u_sex.setVisibility(View.VISIBLE);
			sex_text.setVisibility(View.GONE);
		} else {
			u_sex.setVisibility(View.GONE);
			sex_text.setVisibility(View.VISIBLE);
		}
		u_sex.setEnabled(isFirst);
		u_nick.setEnabled(isFirst);
		edit_contact.setEnabled(isFirst);
		edit_qianming.setEnabled(isFirst);
	}

	/**
	 * Fills the contact, signature, address and win-rate views with the loading text while real
	 * data is fetched.
	 */
	protected void init_user_info() {
		edit_contact.setText(ctx.getResources().getString(R.string.be_being_load));
		edit_qianming.setText(ctx.getResources().getString(R.string.be_being_load));
		edit_contact.setTextColor(0xFFFFFFFF);
		edit_addr.setText(ctx.getResources().getString(R.string.be_being_load));
		edit_win_pre.setText(ctx.getResources().getString(R.string.be_being_load));
	}

	/**
	 * No-op hook. Subclasses that allow editing override it to send the changes.
	 */
	protected void submitUInfo() {
	}

	/**
	 * No-op hook for choosing a profile picture.
	 */
	protected void selectPic() {
	}
}
