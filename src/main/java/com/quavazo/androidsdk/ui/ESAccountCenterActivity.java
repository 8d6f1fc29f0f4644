/*
 * Runs an account center in one activity whose screens and account actions are driven by messages
 * sent to one Handler. onCreate builds the account management view through init, then queues the
 * VIEW_TYPE extra as a message, and the handler swaps in the requested screen once the main looper
 * runs it. Screen cases rebuild a title bar and frame view through UIHelper and call
 * setContentView. Action cases (100 and up) call StartESAccountCenter on new threads and pass
 * mActivity and mHandler along. finish unregisters the SMS receiver that init registers.
 */
package com.quavazo.androidsdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.quavazo.androidsdk.SMSReceiver;
import com.quavazo.androidsdk.StartESAccountCenter;
import com.quavazo.androidsdk.data.Constant;
import com.quavazo.sso.sdk.service.JUser;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class ESAccountCenterActivity extends Activity {

	/**
	 * Static so the worker threads and timer tasks below can reach it; init replaces it each time
	 * the activity is created.
	 */
	private static MHandler mHandler;
	private static Context mContext;

	private static Activity mActivity;
	private View mainFrameView;
	private SMSReceiver receiver;
	/**
	 * Set outside this class; when non-null, case 16 writes its nickname into ed_1, overriding any
	 * name from the message bundle.
	 */
	public static JUser user_info;
	// 初始显示的页面类型（作为消息 what 发送给 mHandler）
	private int view_type;
	
	/**
	 * Replaced by the USER_NAME extra whenever an intent is present; the quick-login screen (case
	 * 30) shows it.
	 */
	private String userName = "欢迎您回来！";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();

		Intent intent = getIntent();
		if (intent != null) {
			userName = intent.getStringExtra("USER_NAME");
			// The default of 1 matches no handler case, so without the extra the account
			// management view built in init stays on screen.
			view_type = intent.getIntExtra("VIEW_TYPE", 1);
		}
		
		// The message is only queued and runs after onCreate returns, so the setContentView below
		// first shows the init view, and the handler then replaces it with the screen for
		// view_type.
		Message msg = mHandler.obtainMessage();
        msg.what = view_type;
        msg.sendToTarget();
		setContentView(mainFrameView);
	}

	@Override
	public void onBackPressed() {
		// Clearing the flag makes a running countdown timer cancel itself on its next tick.
		iscount = false;
		super.onBackPressed();
	}
	
	private void init() {
		mContext = this;
		mActivity = this;

		// 获得屏幕的宽和高
		WindowManager wm = (WindowManager) getWindowManager();
		Display display = wm.getDefaultDisplay();
		int screenHeight = display.getHeight();
		int screenWidth = display.getWidth();

		Rect frame = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top; // 状态栏的高度

		// 设置Activity的宽高
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Window height leaves out the status bar; e.g. a 1920 px screen with frame.top 72 gives
		// 1848, which is also stored in UIHelper.screen_Height.
		lp.height = screenHeight - statusBarHeight;
		lp.width = screenWidth;

		UIHelper.screen_Width = screenWidth;
		UIHelper.screen_Height = screenHeight - statusBarHeight;
		// -------------------------- 页面 ---------------------------------
		mHandler = new MHandler();
		// 自动读取验证码短信，finish时注销
		receiver = new SMSReceiver(mHandler);
		// The receiver is built with mHandler, so the handler must exist first; finish undoes this
		// registration.
		registerReceiver(receiver, new IntentFilter(Constant.SMS_RECEIVED_ACTION));

		View titleView = UIHelper.createNavigateBar(mContext, mHandler, false);
		UIHelper.getTitle().setText("账号管理");
		mainFrameView = UIHelper.createUserCenterFrameView(mContext, mHandler,
				titleView);
		setContentView(mainFrameView);
	}

	@Override
	public void finish() {
		if (mainFrameView != null) {
			mainFrameView.clearFocus();
		}
		mainFrameView = null;

		// receiver is nulled after unregistering, so a second finish call does not unregister it
		// again.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}

		super.finish();
	}

	// 获取验证码后的倒计时是否在进行
	public static boolean iscount = false;
	/**
	 * Holds the button passed as msg.obj in case 104; the countdown rewrites its label.
	 */
	private Button button;
	private String text;
	/**
	 * text and count are written on the timer thread and text is read on the UI thread in the
	 * runnable below.
	 */
	private int count;
	/**
	 * Created in init on the main thread, so handleMessage and every setContentView in it run on
	 * the UI thread; unknown message codes are ignored.
	 */
	private class MHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				// 关闭加载框
				LoadingDialog.dismiss();
				break;
			case 4:
				// 注销
				finish();
				iscount = false;
				break;
			case 5:
				// 提示信息
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 6:
				// 返回账号管理界面
				Message msg_return = mHandler.obtainMessage();
				msg_return.what = 16;
				msg_return.sendToTarget();
				iscount = false;
				break;
			case 7: // 设置返回按钮：false
				UIHelper.getBackButton().setVisibility(Button.INVISIBLE);
				break;
			case 8: // 设置返回按钮：true
				UIHelper.getBackButton().setVisibility(Button.VISIBLE);
				break;
			case 9: // 设置标题
				UIHelper.getTitle().setText(msg.obj.toString());
				break;
			case 10:
				// 解绑/绑定手机
				iscount = false;
				View titleView1 = UIHelper.createNavigateBar(mContext, mHandler, true);
				String phoneNum1 = null;
				// A non-null obj is taken as the phone number and selects the unbind title; null
				// passes a null phone, whereas case 11 passes "" when obj is null.
				if (msg.obj != null) {
					phoneNum1 = (String) msg.obj;

					UIHelper.getTitle().setText("解除绑定");
				} else {
					UIHelper.getTitle().setText("绑定手机号码");
				}
				mainFrameView = UIHelper.createUnBindPhoneNumFrameView(mActivity, mHandler, titleView1, phoneNum1);
				setContentView(mainFrameView);
				break;
			case 11:
				// 绑定手机
				String phoneNum2 = "";
				if (msg.obj != null) {
					phoneNum2 = (String) msg.obj;
				}
				View titleView2 = UIHelper.createNavigateBar(mContext, mHandler, true);
				UIHelper.getTitle().setText("绑定手机号码");
				mainFrameView = UIHelper.createBindPhoneNumFrameView(mContext, mHandler, titleView2, phoneNum2);
				setContentView(mainFrameView);
				break;
			case 14:
				// 登录界面
				View titleView3 = UIHelper.createCusBar(mContext, mHandler, 2);
				UIHelper.getTitle().setText("账号登录");
				mainFrameView = UIHelper.createLoginFrameView(mContext, mHandler, titleView3);
				setContentView(mainFrameView);
				break;
			case 15:
				// 注册界面
				View titleView4 = UIHelper.createCusBar(mContext, mHandler, 1);
				UIHelper.getTitle().setText("账号注册");
				mainFrameView = UIHelper.createRegistFrameView(mContext, mHandler, titleView4);
				setContentView(mainFrameView);
				break;
			case 16:
				// 账号管理界面
				iscount = false;
				View titleView5 = UIHelper.createNavigateBar(mContext, mHandler, false);
				UIHelper.getTitle().setText("账号管理");
				mainFrameView = UIHelper.createUserCenterFrameView(mContext, mHandler, titleView5);

				Bundle data_user = msg.getData();
				// The bundle name is applied first and user_info's nickname second, so when both
				// exist the nickname wins.
				if (data_user != null && data_user.get("name") != null && UIHelper.ed_1 != null) {
					UIHelper.ed_1.setText(data_user.get("name").toString());
				}

				if (user_info != null && UIHelper.ed_1 != null) {
					UIHelper.ed_1.setText(user_info.getNickName());
				}
				setContentView(mainFrameView);
				break;
			case 17:
				// 修改密码
				View titleView6 = UIHelper.createNavigateBar(mContext, mHandler, true);
				UIHelper.getTitle().setText("修改密码");
				mainFrameView = UIHelper.createChangePwFrameView(mContext, mHandler, titleView6, false, "");
				setContentView(mainFrameView);
				break;
			case 18:
				// 通过手机验证码修改密码
				LoadingDialog.dismiss();
				LoadingDialog.show(mActivity, mHandler, true, "正在自动获取验证码", "手动输入", false);

				Bundle data_pw_phone = msg.getData();
				View titleView7 = UIHelper.createNavigateBar(mContext, mHandler, true);
				UIHelper.getTitle().setText("修改密码");
				// The bundle's "phone" value and the true flag select the phone-code mode of the
				// change-password view; case 17 passes false and "".
				mainFrameView = UIHelper.createChangePwFrameView(mContext, mHandler, titleView7, true, data_pw_phone
						.get("phone").toString());
				setContentView(mainFrameView);

				break;
			case 19:
				// 找回密码
				View titleView71 = UIHelper.createNavigateBar(mContext, mHandler, true);
				UIHelper.getTitle().setText("找回密码");
				mainFrameView = UIHelper.createFindPwFrameView(mContext, mHandler, titleView71);
				setContentView(mainFrameView);
				break;
			case 20:
				// 安全提醒
				View titleView8 = UIHelper.createNavigateBar(mContext, mHandler, false);
				UIHelper.getTitle().setText("账号安全提醒");
				mainFrameView = UIHelper.createContentView(mContext, mHandler, titleView8);
				setContentView(mainFrameView);
				break;
			
			case 29:
				// 弹窗后更换账号
				View titleView9 = UIHelper.createNavigateBar(mContext, mHandler, true);
				UIHelper.getTitle().setText("更换账号");
				mainFrameView = UIHelper.createChangeUserToastView(mContext, mHandler, titleView9);
				setContentView(mainFrameView);
				break;
			case 30:
				// 快速登录
				View.OnClickListener quickLoginListener = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Message message = new Message();
						message.what = 16;
						// Calls handleMessage directly, so case 16 runs synchronously inside the
						// click; a new Message has an empty data bundle, so only user_info can
						// fill the name.
						handleMessage(message);
					}
				};
				UIHelper.getTitle().setText("快速登录");
				mainFrameView = UIHelper.createQuickLogin(mContext, mHandler, userName, quickLoginListener);
				setContentView(mainFrameView);
				break;
			case 100:
				// 注册
				final Bundle data = msg.getData();
				// Each action runs on its own thread, off the UI thread, and receives the same
				// activity and handler.
				new Thread() {
					@Override
					public void run() {
						StartESAccountCenter.registByName(mActivity, mHandler, data.getString("name"), data.getString("password"));
					}
				}.start();
				break;
			case 101:
				// 登录
				final Bundle data_login = msg.getData();
				new Thread() {
					@Override
					public void run() {
						StartESAccountCenter.loginByName(mActivity, mHandler, data_login.getString("name"),
								data_login.getString("password"));
					}
				}.start();
				break;
			case 102:
				// 绑定/解除绑定手机
				final Bundle data_bind = msg.getData();
				new Thread() {
					@Override
					public void run() {
						boolean isBind = false;
						String type = data_bind.getString("type");
						// "bind" gives true; any other type leaves the flag false.
						if (type.equals("bind")) {
							isBind = true;
						} else if (type.equals("unbind")) {
							isBind = false;
						}
						StartESAccountCenter.applyBindMobile(mActivity, mHandler, data_bind.getString("phone"),
								data_bind.getString("val_num"), isBind);
					}
				}.start();
				break;
			case 103:
				// 自动注册
				new Thread() {
					@Override
					public void run() {
						StartESAccountCenter.autoRegister(mActivity, mHandler);
					}
				}.start();
				break;
			case 104:
				// 通过手机号码获取验证码
				final Bundle data_val = msg.getData();
				// Stored in a field so the timer task, which outlives this message, can update the
				// button.
				button = (Button) msg.obj;
				LoadingDialog.show(mActivity, mHandler, true, "正在自动获取验证码", "手动输入", false);
				new Thread() {
					@Override
					public void run() {
						boolean isBind = false;
						String type = data_val.getString("type");
						// Here "unbind" gives true and any other type false.
						if (type.equals("unbind")) {
							isBind = true;
						} else if (type.equals("bind")) {
							isBind = false;
						}
						boolean isSuccess = StartESAccountCenter.getValByPhone(mActivity, mHandler,
								data_val.getString("phone"), isBind);
						// Countdown trace: count 60 shows "60秒后重试" at once, reaching "1秒后重试" after
						// 59 s; at 60 s count is 0, the label resets and iscount turns false; the
						// next tick cancels the task.
						if (isSuccess) {
							iscount = true;
							count = 60;
							Timer timer = new Timer();
							TimerTask tt = new TimerTask() {
								public void run() {
									// Any case that clears iscount (4, 6, 10, 16, back press)
									// stops the countdown at the next tick, leaving the label as
									// last set.
									if (iscount) {
										if (count > 0) {
											text = count + "秒后重试";
											count--;
										} else {
											text = "获取验证码";
											iscount = false;
										}
										// UI widgets may only be touched on the UI thread, so the
										// timer thread posts the label change.
										mActivity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												button.setText(text);
											}
										});
									} else {
										cancel();
										count = 0;
									}
								}
							};
							// First run at delay 0, then every 1000 ms.
							timer.schedule(tt, 0, 1000);
						}
					}
				}.start();
				break;
			case 105:
				// 设置注册用户名
				final Bundle data_set_name = msg.getData();
				new Thread() {
					@Override
					public void run() {
						StartESAccountCenter.updateUser(mActivity, mHandler, data_set_name.getString("name"));
					}
				}.start();
				break;
			case 106:
				// 修改密码
				final Bundle data_change_password = msg.getData();
				new Thread() {
					@Override
					public void run() {
						StartESAccountCenter.updatePasswd(mActivity, mHandler, data_change_password.getString("password"));
					}
				}.start();
				break;
			case 107:
				// 找回密码
				final Bundle data_find_password = msg.getData();
				new Thread() {
					@Override
					public void run() {
						StartESAccountCenter.applyResetPass(mActivity, mHandler, data_find_password.getString("phone"),
								data_find_password.getString("password"), data_find_password.getString("val_num"));
					}
				}.start();
				break;
			case 108:
				// 自动获取验证码
				LoadingDialog.dismiss();
				// Closes the dialog opened by case 18 or 104 and puts the code in msg.obj into
				// ed_2 when that field exists.
				String val_code = msg.obj.toString();
				if (UIHelper.ed_2 != null) {
					UIHelper.ed_2.setText(val_code);
				}
				break;
			case 109:
				// 校验用户名可用性
				String check_name = msg.getData().get("name").toString();
				new Thread() {

					@Override
					public void run() {
						StartESAccountCenter.checkName(mActivity, mHandler, check_name);
					}
				}.start();
				break;
			case 110:
				// 显示用户名校验结果
				if (UIHelper.name_check_img != null) {
					UIHelper.name_check_img.setVisibility(View.VISIBLE);
				}
				break;
			case 120:
				// 找回密码第一步
				Bundle data_find_val = msg.getData();
				LoadingDialog.show(mActivity, mHandler, false, "正在找回密码", null, false);
				new Thread() {
					@Override
					public void run() {
						StartESAccountCenter.requestResetPass(mActivity, mHandler, data_find_val.getString("phone"));
					}
				}.start();
				break;
			case 209:
				// 获取绑定状态
				StartESAccountCenter.getBindState(mActivity, mHandler);
				break;
			}
		}
	}
}
