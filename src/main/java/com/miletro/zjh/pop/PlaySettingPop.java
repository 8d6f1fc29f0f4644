/*
 * Full-screen settings popup with six tabbed panels: system audio and account actions,
 * invite/share, version update, help page, service contacts and user feedback. initView binds
 * every widget and routes clicks to onClick and slider events to the seek bar callbacks. onClick
 * switches panels, opens other popups, or starts background requests through AsyncTaskNet, whose
 * results come back in onAfterUIRun callbacks. The field versionCode is filled by getAppVersion
 * when the update tab opens, and both version checks compare against it. Music and sound volumes
 * live in static fields shared with the rest of the app and are saved to preferences when a slider
 * is released.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miletro.zjh.ActBaseHall;
import com.miletro.zjh.ActLogin;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.RoomInfo;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpFeedback;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.pop.hall.ChangeSecret;
import com.miletro.zjh.sound.MusicMgr;
import com.miletro.zjh.updateGame.UpdateGameBaseAct;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * One instance is the listener for every button, both sliders and the help WebView's long press,
 * so onClick and the seek bar callbacks dispatch on the view id.
 */
public class PlaySettingPop extends BasePop implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		android.view.View.OnLongClickListener {
	private Button pop_close, set_sysbtn, set_friendbtn, set_updatebtn,
			set_helpbtn, set_feedbackbtn, set_serbtn;
	/**
	 * Holds the share_msg template while the copy or share case fills it; it does not keep state
	 * between clicks.
	 */
	private String msg;
	/**
	 * The six content panels; each tab case in onClick makes exactly one of them visible and hides
	 * the other five.
	 */
	private LinearLayout hallset_system, set_help, set_tj, set_update, set_ser,
			user_feedback;
	private Button play_setting_btn_switch, play_setting_btn_change_secret,
			play_setting_btn_protect, invite_copy,share_invpeople,invite_share;

	private TextView set_currversions, set_versions, update_text, set_user_id,
			music, play_setting_sound_text, set_serqq, set_djzqq, set_sercall;
	private TextView set_update_title, set_update_content;
	private Button update_ver_btn,user_feedback_sure;
	private SeekBar play_setting_music_seekbar, play_setting_sound_seekbar;
	/**
	 * Static so other code can read the current volumes; updated live while a slider moves and
	 * persisted only in onStopTrackingTouch.
	 */
	public static int musicVolume = 0;
	public static int soundVolume = 0;
	private EditText user_edit_con, user_call;
	private Activity ctx;
	/**
	 * versionCode stays 0 until getAppVersion has run, so a check made before the update tab was
	 * opened compares against 0; textsize is the base size that settextSize offsets.
	 */
	public int versionCode, textsize;
	/**
	 * Download link stored by getSettingVersion from apk_url; the empty default makes downLoad do
	 * nothing until a check has found a newer build.
	 */
	private String url = "";
	private WebView webView;

	/**
	 * Delegates to the popup window held by BasePop.
	 */
	public boolean isShowing() {
		return pop.isShowing();
	}

	public PlaySettingPop(Activity actx) {
		// The two flags are passed unchanged to BasePop.
		super(true, true);
		ctx = actx;
	}

	@Override
	protected void setWH() {
		// Both dimensions fill the parent, so the popup covers the whole window.
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.hall_set_view;
	}

	@Override
	public void initView(View view) {
		// Requires ActMain.instance to exist before the popup is built; the size read here drives
		// every setTextSize call in settextSize.
		textsize = ActMain.instance.getTextsize();
		pop_close = (Button) view.findViewById(R.id.hall_setback);
		pop_close.setOnClickListener(this);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		set_sysbtn = (Button) view.findViewById(R.id.set_sysbtn);
		set_friendbtn = (Button) view.findViewById(R.id.set_friendbtn);
		set_updatebtn = (Button) view.findViewById(R.id.set_updatebtn);
		set_helpbtn = (Button) view.findViewById(R.id.set_helpbtn);
		set_serbtn = (Button) view.findViewById(R.id.set_serbtn);
		set_feedbackbtn = (Button) view.findViewById(R.id.set_feedbackbtn);
		set_sysbtn.setOnClickListener(this);
		set_friendbtn.setOnClickListener(this);
		set_updatebtn.setOnClickListener(this);
		set_helpbtn.setOnClickListener(this);
		set_serbtn.setOnClickListener(this);
		set_feedbackbtn.setOnClickListener(this);

		// / 游戏设置相关
		play_setting_btn_switch = (Button) view
				.findViewById(R.id.play_setting_btn_switch);
		play_setting_btn_switch.setOnClickListener(this);
		play_setting_btn_switch.setOnTouchListener(GameApp.instance()
				.getTouchListener());
		play_setting_btn_change_secret = (Button) view
				.findViewById(R.id.play_setting_btn_change_secret);
		play_setting_btn_change_secret.setOnClickListener(this);
		play_setting_btn_change_secret.setOnTouchListener(GameApp.instance()
				.getTouchListener());
		play_setting_btn_protect = (Button) view
				.findViewById(R.id.play_setting_btn_protect);
		// The label is taken from the modification_password string for both values of isFast,
		// while the click action in onClick still depends on isFast.
		play_setting_btn_protect.setText(SelfInfo.instance().isFast ? GameApp
				.instance().getResources()
				.getString(R.string.modification_password) : GameApp.instance()
				.getResources().getString(R.string.modification_password));
		play_setting_btn_protect.setOnClickListener(this);
		play_setting_btn_protect.setOnTouchListener(GameApp.instance()
				.getTouchListener());

		play_setting_music_seekbar = (SeekBar) view
				.findViewById(R.id.play_setting_music_seekbar);
		// The listener is attached before setProgress, so setProgress can fire onProgressChanged
		// with fromUser false when the stored value differs from the bar's progress; that assigns
		// musicVolume and may restart music through MusicMgr.
		play_setting_music_seekbar.setOnSeekBarChangeListener(this);
		musicVolume = SharedPreferenceUtil.getYinyueYinLiangValue();
		play_setting_music_seekbar.setProgress(musicVolume);
		play_setting_sound_seekbar = (SeekBar) view
				.findViewById(R.id.play_setting_sound_seekbar);
		play_setting_sound_seekbar.setOnSeekBarChangeListener(this);
		// Same order as the music bar: the listener is set first and the saved sound level then
		// sets the bar, which can call onProgressChanged and assign soundVolume.
		soundVolume = SharedPreferenceUtil.getYinXiaoYinLiangValue();
		play_setting_sound_seekbar.setProgress(soundVolume);
		hallset_system = (LinearLayout) view.findViewById(R.id.hallset_system);
		set_help = (LinearLayout) view.findViewById(R.id.set_help);
		set_tj = (LinearLayout) view.findViewById(R.id.set_tj);
		set_update = (LinearLayout) view.findViewById(R.id.set_update);
		set_ser = (LinearLayout) view.findViewById(R.id.set_ser);
		user_feedback = (LinearLayout) view.findViewById(R.id.user_feedback);

		// 音乐音效
		music = (TextView) view.findViewById(R.id.music);
		play_setting_sound_text = (TextView) view
				.findViewById(R.id.play_setting_sound_text);

		// 客服QQ
		set_djzqq = (TextView) view.findViewById(R.id.set_djzqq);
		set_serqq = (TextView) view.findViewById(R.id.set_serqq);
		set_sercall = (TextView) view.findViewById(R.id.set_sercall);

		// 游戏帮助
		webView = (WebView) view.findViewById(R.id.webView);
		// The transparent resource, a zero background colour and an alpha of 2 out of 255 together
		// keep the help page from painting over the popup's own background.
		webView.setBackgroundResource(R.color.transparent);
		webView.setBackgroundColor(0);
		webView.getBackground().setAlpha(2);
		// Passing true also clears cached files on disk, so the help asset is read fresh when
		// loaded.
		webView.clearCache(true);
		// The long-click listener here is onLongClick, which consumes the event.
		webView.setOnLongClickListener(this);

		// 意见反馈
		user_edit_con = (EditText) view.findViewById(R.id.user_edit_con);
		user_call = (EditText) view.findViewById(R.id.user_call);
		// 更新版本
		set_currversions = (TextView) view.findViewById(R.id.set_currversions);
		set_versions = (TextView) view.findViewById(R.id.set_versions);
		update_text = (TextView) view.findViewById(R.id.update_text);
		set_user_id = (TextView) view.findViewById(R.id.set_user_id);
		// Concatenating with an empty string turns the numeric uid into text for setText.
		set_user_id.setText("" + SelfInfo.instance().getUID());
		set_update_title = (TextView) view.findViewById(R.id.set_update_title);
		set_update_content = (TextView) view
				.findViewById(R.id.set_update_content);
		update_ver_btn = (Button) view.findViewById(R.id.update_ver_btn);
		update_ver_btn.setOnClickListener(this);
		
		invite_share=(Button) view.findViewById(R.id.invite_share);
		invite_share.setOnClickListener(this);
		invite_share.setOnTouchListener(GameApp.instance().getTouchListener());
		
		user_feedback_sure = (Button) view.findViewById(R.id.user_feedback_sure);
		user_feedback_sure.setOnClickListener(this);
		user_feedback_sure.setOnTouchListener(GameApp.instance().getTouchListener());
		
		share_invpeople = (Button) view.findViewById(R.id.share_invpeople);
		share_invpeople.setOnClickListener(this);
		share_invpeople.setOnTouchListener(GameApp.instance().getTouchListener());
		
		invite_copy = (Button) view.findViewById(R.id.invite_copy);
		invite_copy.setOnClickListener(this);
		invite_copy.setOnTouchListener(GameApp.instance().getTouchListener());

		// Starts with the system tab highlighted: pressed drawable and setbtn1 colour for it,
		// normal drawable and setbtn2 for the rest, matching the set_sysbtn case in onClick.
		set_sysbtn.setBackgroundResource(R.drawable.set_click_pressed);
		set_friendbtn.setBackgroundResource(R.drawable.set_click_normal);
		set_updatebtn.setBackgroundResource(R.drawable.set_click_normal);
		set_helpbtn.setBackgroundResource(R.drawable.set_click_normal);
		set_serbtn.setBackgroundResource(R.drawable.set_click_normal);
		set_feedbackbtn.setBackgroundResource(R.drawable.set_click_normal);
		set_sysbtn.setTextColor(GameApp.instance().getResources()
				.getColor(R.color.setbtn1));
		set_friendbtn.setTextColor(GameApp.instance().getResources()
				.getColor(R.color.setbtn2));
		set_updatebtn.setTextColor(GameApp.instance().getResources()
				.getColor(R.color.setbtn2));
		set_helpbtn.setTextColor(GameApp.instance().getResources()
				.getColor(R.color.setbtn2));
		set_serbtn.setTextColor(GameApp.instance().getResources()
				.getColor(R.color.setbtn2));
		set_feedbackbtn.setTextColor(GameApp.instance().getResources()
				.getColor(R.color.setbtn2));

		// Must come last, after every widget it touches has been looked up.
		settextSize();
	}

	/**
	 * Applies fixed offsets from textsize: tab buttons minus 8, audio labels minus 5, action
	 * buttons and contact lines minus 4; with textsize 20 that gives 12, 15 and 16.
	 */
	public void settextSize() {
		set_sysbtn.setTextSize(textsize - 8);
		set_friendbtn.setTextSize(textsize - 8);
		set_updatebtn.setTextSize(textsize - 8);
		set_helpbtn.setTextSize(textsize - 8);
		set_serbtn.setTextSize(textsize - 8);
		set_feedbackbtn.setTextSize(textsize - 8);
		music.setTextSize(textsize - 5);
		play_setting_sound_text.setTextSize(textsize - 5);
		play_setting_btn_switch.setTextSize(textsize - 4);
		play_setting_btn_change_secret.setTextSize(textsize - 4);
		play_setting_btn_protect.setTextSize(textsize - 4);
		set_djzqq.setTextSize(textsize - 4);
		set_serqq.setTextSize(textsize - 4);
		set_sercall.setTextSize(textsize - 4);
		update_ver_btn.setTextSize(textsize - 4);
	}

	/**
	 * Position 2 simulates a click on the invite tab so the popup opens on the set_tj panel; any
	 * other value keeps the system tab chosen in initView.
	 */
	public void show(int position) {
		super.show();
		if (position == 2)
			onClick(set_friendbtn);
	}

	/**
	 * Calls BasePop's version first, then shows the window anchored to the decor view of the
	 * activity given to the constructor.
	 */
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		// Each tab case shows one panel and restyles all six tab buttons; a new tab needs its own
		// case and an extra line in every other tab case, or an old highlight stays on.
		switch (v.getId()) {
		case R.id.hall_setback:
			dismiss();
			break;

		case R.id.set_sysbtn:
			hallset_system.setVisibility(View.VISIBLE);
			set_tj.setVisibility(View.GONE);
			set_help.setVisibility(View.GONE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.GONE);

			set_sysbtn.setBackgroundResource(R.drawable.set_click_pressed);
			set_friendbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_updatebtn.setBackgroundResource(R.drawable.set_click_normal);
			set_helpbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_serbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_feedbackbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_sysbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn1));
			set_friendbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_updatebtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_helpbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_serbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_feedbackbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			break;

		case R.id.set_friendbtn:
			hallset_system.setVisibility(View.GONE);
			set_tj.setVisibility(View.VISIBLE);
			set_help.setVisibility(View.GONE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.GONE);

			set_sysbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_friendbtn.setBackgroundResource(R.drawable.set_click_pressed);
			set_updatebtn.setBackgroundResource(R.drawable.set_click_normal);
			set_helpbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_serbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_feedbackbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_sysbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_friendbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn1));
			set_updatebtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_helpbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_serbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_feedbackbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			break;

		case R.id.set_updatebtn:
			hallset_system.setVisibility(View.GONE);
			set_tj.setVisibility(View.GONE);
			set_help.setVisibility(View.GONE);
			set_update.setVisibility(View.VISIBLE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.GONE);

			set_sysbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_friendbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_updatebtn.setBackgroundResource(R.drawable.set_click_pressed);
			set_helpbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_serbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_feedbackbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_sysbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_friendbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_updatebtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn1));
			set_helpbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_serbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_feedbackbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));

			// getAppVersion must run first: it fills versionCode, which the next line sends to the
			// server as the local build number.
			set_versions.setText("v" + getAppVersion(ctx));
			getSettingVersion(versionCode);
			break;

		case R.id.set_helpbtn:
			hallset_system.setVisibility(View.GONE);
			set_tj.setVisibility(View.GONE);
			set_help.setVisibility(View.VISIBLE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.GONE);

			set_sysbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_friendbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_updatebtn.setBackgroundResource(R.drawable.set_click_normal);
			set_helpbtn.setBackgroundResource(R.drawable.set_click_pressed);
			set_serbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_feedbackbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_sysbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_friendbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_updatebtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_helpbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn1));
			set_serbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_feedbackbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));

			// Reloads the bundled help page from assets each time the help tab is chosen.
			webView.loadUrl("file:///android_asset/bangzhu.html");
			break;

		case R.id.set_serbtn:
			hallset_system.setVisibility(View.GONE);
			set_help.setVisibility(View.GONE);
			set_tj.setVisibility(View.GONE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.VISIBLE);
			user_feedback.setVisibility(View.GONE);

			set_sysbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_friendbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_updatebtn.setBackgroundResource(R.drawable.set_click_normal);
			set_helpbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_serbtn.setBackgroundResource(R.drawable.set_click_pressed);
			set_feedbackbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_sysbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_friendbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_updatebtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_helpbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_serbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn1));
			set_feedbackbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			break;

		case R.id.set_feedbackbtn:
			hallset_system.setVisibility(View.GONE);
			set_help.setVisibility(View.GONE);
			set_tj.setVisibility(View.GONE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.VISIBLE);

			set_sysbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_friendbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_updatebtn.setBackgroundResource(R.drawable.set_click_normal);
			set_helpbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_serbtn.setBackgroundResource(R.drawable.set_click_normal);
			set_feedbackbtn
					.setBackgroundResource(R.drawable.set_click_pressed);
			set_sysbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_friendbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_updatebtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn2));
			set_helpbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_serbtn.setTextColor(ctx.getResources()
					.getColor(R.color.setbtn2));
			set_feedbackbtn.setTextColor(ctx.getResources().getColor(
					R.color.setbtn1));
			break;

		case R.id.play_setting_btn_protect:
			// isFast decides which account popup opens: the account-security popup when true, the
			// password-change popup otherwise.
			if (SelfInfo.instance().isFast) {
				AccountSecurityPop pop = new AccountSecurityPop(ctx);
				pop.show();
			} else {
				ChangePasswordPop pop2 = new ChangePasswordPop(ctx);
				pop2.show();
			}

			break;

		case R.id.play_setting_btn_change_secret:
			// When isFast is set, password change is refused with a set_bindingaccu toast instead
			// of opening ChangeSecret.
			if (SelfInfo.instance().isFast) {
				ToastUtil.showMessage(ctx.getResources().getString(
						R.string.set_bindingaccu));
			} else {
				ChangeSecret pop2 = new ChangeSecret(ctx);
				pop2.show();
			}
			break;

		case R.id.play_setting_btn_switch:
			// Logout sequence: leave the room if the popup lives in a room activity, tell the hall
			// socket the user exited, clear its reconnect flag, free cached bitmaps, close the
			// hall, start the login activity and finish the current one. Any exception is only
			// printed, so a failure skips the steps after it.
			try {
				if (ctx instanceof BaseRoomActivity) {
					((BaseRoomActivity) ctx).exit();
				}
				GameApp.instance().hallSoc.userExit();
				GameApp.instance().hallSoc.isReconnect = false;
				SurfaceDrawable.BitmapPool.instance().freeAllCache();
				GameApp.instance().Hall.finish();
				Intent intent = new Intent(ctx, ActLogin.class);
				ctx.startActivity(intent);
				ctx.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.share_invpeople://分享有奖
			ShareRewardPop share=new ShareRewardPop(ctx);
			share.show();
			break;
		case R.id.invite_copy://复制
			msg = ctx.getResources().getString(R.string.share_msg);
			// The uid is turned into a string and fills the template's format specifier, giving
			// the invite text that is copied.
			String msg1 = String.format(msg, SelfInfo.instance().getUID() + "");
			// Devices above SDK 11 use the content clipboard service; SDK 11 and lower take the
			// older text clipboard branch, and both store the trimmed text.
			if (Build.VERSION.SDK_INT > 11) {
				ClipboardManager cmb = (ClipboardManager) ctx
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(msg1.trim());
			} else {
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) ctx
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(msg1.trim());
			}
			Toast.makeText(ctx,
					ctx.getResources().getString(R.string.copySuccess),
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.invite_share://分享
			msg = ctx.getResources().getString(R.string.share_msg);
			// Builds the same invite text as the copy case and passes it with no image path, so
			// shareMsg sends plain text.
			String msg2 = String.format(msg,  SelfInfo.instance().getUID() + "");
			shareMsg(ctx.getResources().getString(R.string.setshare), 
					ctx.getResources().getString(R.string.share),
					msg2, null);
			break;
		case R.id.update_ver_btn:
			// Sends versionCode as it stands; if the update tab has not been opened, getAppVersion
			// has not run and the value is still 0.
			getSetVersion(versionCode);
			break;
		case R.id.user_feedback_sure:
			// Both fields must be non-empty; each empty one shows its own tip and returns before
			// anything is sent, the content being checked before the contact.
			if (user_edit_con.getText().length() <= 0) {
				new CommTipPop(ctx, ctx.getResources().getString(
						R.string.write_feedback_con), true).show();
				return;
			}
			if (user_call.getText().length() <= 0) {
				new CommTipPop(ctx,
						ctx.getResources().getString(R.string.qqcall), true)
						.show();
				return;
			}
			PostfeedbackTo();
			break;
		default:
			break;
		}

	}

	/**
	 * Appends the current time in milliseconds to type, or returns the bare digits when type is
	 * null; for example "img" gives "img" followed by the millisecond count.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Runs on every slider step, whether from the user or from setProgress. Music changes go
	 * straight to MusicMgr, with the hall or room variant chosen by the type of ctx; sound changes
	 * are only stored.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.play_setting_music_seekbar:
			musicVolume = progress;
			if (ctx instanceof ActBaseHall) {
				MusicMgr.playHall(progress);
			} else if (ctx instanceof RoomInfo) {
				MusicMgr.playRoom(progress);
			}
			break;
		case R.id.play_setting_sound_seekbar:
			soundVolume = progress;
			break;
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Saves to preferences once the finger lifts, so dragging a slider writes only the final
	 * value.
	 */
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.play_setting_music_seekbar:
			SharedPreferenceUtil.saveYinyueYingLiangValue(musicVolume);
			break;
		case R.id.play_setting_sound_seekbar:
			SharedPreferenceUtil.saveYinxiaoYingLiangValue(soundVolume);
			break;
		}
	}

	/**
	 * Returns versionName, or null if the package lookup fails; as a side effect stores the
	 * numeric build in versionCode, which both update checks depend on.
	 */
	public String getAppVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		String version = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Automatic check shown on the update tab. The versionCode parameter shadows the field, so the
	 * value captured at call time is used even if the field changes later.
	 */
	private void getSettingVersion(final int versionCode) {
		AsyncTaskNet.start(ctx, ctx.getResources().getString(
				R.string.being_detection_versions), false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpLogin.getAppUpdteVersion(versionCode);
					}

					@Override
					public void onAfterUIRun(String res) {
						try {
							// A null response means the request failed and shows the server-error
							// tip.
							if (res == null) {
								new CommTipPop(ctx, ctx.getResources()
										.getString(R.string.tip_server_error),
										true).show();
							} else {
								JSONObject SettingVersion = new JSONObject(res);
								// A missing result key becomes -1 and falls to the default branch,
								// which only prints a log line.
								int result = SettingVersion.optInt("result", -1);
								switch (result) {
								case 0:
									int httpVersion = SettingVersion.optInt(
											"vercode", 0);
									// An update is offered only when the server number is strictly
									// higher; with a local build of 5, vercode 7 shows the button
									// and vercode 5 reports up to date. A missing vercode reads as
									// 0 and never offers one.
									if (versionCode < httpVersion) {
										url = SettingVersion.optString(
												"apk_url", "");
										String content = SettingVersion
												.optString("content", "");
										// The release notes replace the current-version labels
										// only when content is non-empty; otherwise the labels
										// stay and only the status text and button change.
										if (content.length() > 0) {
											set_currversions.setVisibility(View.GONE);
											set_versions.setVisibility(View.GONE);
											set_update_title
													.setVisibility(View.VISIBLE);
											set_update_content
													.setVisibility(View.VISIBLE);
											set_update_content.setText(content);
										}
										update_text
												.setText(ctx.getResources()
														.getString(
																R.string.detection_versions_news));
										update_ver_btn
												.setVisibility(View.VISIBLE);

									} else {
										update_text
												.setText(ctx.getResources()
														.getString(
																R.string.detection_versions_oknews));
										update_ver_btn.setVisibility(View.GONE);
									}
									break;
								default:
									if (result != 0) {
										System.out.println("已是最新版本");
									}
									break;
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
	}

	/**
	 * Opens the stored apk_url through any app that handles the view action; nothing happens while
	 * url is empty.
	 */
	private void downLoad() {
		if (url.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			ctx.startActivity(intent);
		}
	}

	/**
	 * Manual check started by the update button. Passing null as the message differs from
	 * getSettingVersion, which gives a progress string.
	 */
	private void getSetVersion(final int versionCode) {
		AsyncTaskNet.start(ctx, null, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpLogin.getAppUpdteVersionHand(versionCode);
					}

					@Override
					public void onAfterUIRun(String res) {
						updateOrNo(res);
					}
				});
	}

	/**
	 * Reads a different response shape from getSettingVersion: version, url, title and content. A
	 * null or malformed response throws inside the try and is only printed, so no update screen
	 * opens.
	 */
	public void updateOrNo(String res) {
		try {
			JSONObject js = new JSONObject(res);
			int httpVersion = js.optInt("version", 0);
			// Strictly newer builds only; equal or missing versions do nothing and show no
			// message.
			if (versionCode < httpVersion) {
				final String url = js.optString("url", null);
				String title = js.optString("title", null);
				String content = js.optString("content", null);
				// Passes 1 for both type and i to the update screen.
				updateGame(url, title, content, 1, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands the update details to UpdateGameBaseAct as intent extras under the keys url, title,
	 * content, type and i.
	 */
	public void updateGame(String url, String title, String content,
			int type, int i) {
		Intent intent = new Intent(ctx, UpdateGameBaseAct.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("type", type);
		intent.putExtra("i", i);
		ctx.startActivity(intent);
	}

	/**
	 * Builds a send intent and wraps it in a chooser titled activityTitle.
	 */
	public void shareMsg(String activityTitle, String msgTitle, String msgText,
			String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// A null or empty path gives a plain-text share. For any other path the image type and
		// stream are set only if the path is an existing regular file, so a missing file leaves
		// the type unset.
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain"); // 纯文本
		} else {
			File f = new File(imgPath);
			if (f != null && f.exists() && f.isFile()) {
				intent.setType("image/jpg");
				Uri u = Uri.fromFile(f);
				intent.putExtra(Intent.EXTRA_STREAM, u);
			}
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		// The new-task flag is set on the inner send intent, not on the chooser that is started.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(Intent.createChooser(intent, activityTitle));
	}

	/**
	 * Sends the uid, session token, feedback text and contact text. The two text fields are read
	 * inside onThreadRun, so their values at send time are used.
	 */
	private void PostfeedbackTo() {
		AsyncTaskNet.start(ctx, R.string.tip_wait, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpFeedback.get_feedback_in(SelfInfo.instance()
								.getUID(), SelfInfo.instance().token,
								user_edit_con.getText().toString(), user_call
										.getText().toString());
					}

					@Override
					public void onAfterUIRun(String res) {
						try {
							if (res == null) {
								// A null response shows a fixed message on GameApp's current
								// activity rather than on ctx.
								new CommTipPop(GameApp.instance().currentAct,
										"与服务器的连接有问题，请稍后再试！", true).show();
							} else {
								JSONObject json = new JSONObject(res);
								// A missing result key defaults to 3, so any reply without result
								// 0 shows the failure popup.
								int result = json.optInt("result", 3);
								switch (result) {
								case 0:
									new CommTipPop(ctx, ctx.getResources()
											.getString(R.string.feedback_succ),
											true).show();
									break;
								default:
									if (result != 0) {
										new PurseTipPop(ctx, ctx
												.getResources()
												.getString(
														R.string.feedback_fail),
												true).show();
									}
									break;
								}
							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
	}

	/**
	 * Returning true consumes the long press on the help WebView, so the default long-press
	 * handling does not run.
	 */
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
