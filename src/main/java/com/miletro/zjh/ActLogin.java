/*
 * Login screen. On creation it derives font sizes from the display, prepares FileUtilForSD, fills
 * the account and password fields from preferences and from a JSON file kept on storage, and then
 * posts a LoginPop whose mode depends on first launch and on the saved credentials. The buttons
 * lead to account login, registration, password recovery or quick login. Each network path checks
 * connectivity first, runs the HTTP call in onThreadRun and handles the reply in onAfterUIRun.
 * Every reply that is not empty goes through proLoginRes, which lets SelfInfo judge it, saves the
 * credentials and opens ActMain.
 */
package com.miletro.zjh;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.login.FindPasswordPop;
import com.miletro.zjh.pop.login.LoginPop;
import com.miletro.zjh.pop.login.RegistBangPop;
import com.miletro.zjh.sound.MusicMgr;
import com.miletro.zjh.utils.FileUtilForSD;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.APNUtil;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLogin extends UmengActivity implements View.OnClickListener {

	private EditText account_edit;
	private EditText psd_edit;
	private Button fast_login;
	private Button regist_regist;
	private Button regist_login;
	private TextView find_pwd;
	/**
	 * File name given to FileUtilForSD for the saved account and password JSON. findViews reads
	 * this name and proLoginRes writes it, so renaming it loses what earlier logins saved.
	 */
	private static final String password = "pass_word.zjh";
	private int textSize = 0;
	/**
	 * Set by setGetWindowManager together with textSize.
	 */
	private int textSize1 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_login_view);
		setGetWindowManager();
		// Must run before findViews, which reads the credentials file through FileUtilForSD.
		FileUtilForSD.init(this);
		findViews();
		// Hall music starts here only when the music preference is on.
		if (SharedPreferenceUtil.getYinyueValue()) {
			MusicMgr.playHall();
		}
		// Sends the action that ActZhajinhua's CloseActReceiver listens for, so the loading screen
		// finishes once this screen exists.
		closeReserive();
	}

	/**
	 * 启用广播，关闭接收器
	 */
	public void closeReserive() {
		Intent intent = new Intent();
		intent.setAction("closeactreceiver");
		sendBroadcast(intent);
	}

	private void findViews() {
		account_edit = (EditText) findViewById(R.id.account_edit);
		psd_edit = (EditText) findViewById(R.id.psd_edit);
		fast_login = (Button) findViewById(R.id.fast_login);
		regist_regist = (Button) findViewById(R.id.regist_regist);
		regist_login = (Button) findViewById(R.id.regist_login);

		fast_login.setOnTouchListener(GameApp.instance().getTouchListener());
		regist_regist.setOnTouchListener(GameApp.instance().getTouchListener());
		regist_login.setOnTouchListener(GameApp.instance().getTouchListener());

		fast_login.setOnClickListener(this);
		regist_regist.setOnClickListener(this);
		regist_login.setOnClickListener(this);

		find_pwd = (TextView) findViewById(R.id.find_pwd);
		find_pwd.setOnClickListener(this);

		// Preferences fill the fields first. The password is filled only when the remember flag is
		// set.
		account_edit.setText(SharedPreferenceUtil.getLastAcc());
		String psd = FileUtilForSD.readSdCard(password);
		if(SharedPreferenceUtil.getPsdRemember()){
			psd_edit.setText(SharedPreferenceUtil.getLastPsd());
		}
		
		// A stored JSON holding both "acc" and "psd" overrides the preference values. A parse
		// failure is printed and leaves the preference values in place.
		if (psd != null && !psd.equals("")) {
			try {
				JSONObject js = new JSONObject(psd);
				String psd2 = js.optString("psd", null);
				String acc = js.optString("acc", null);
				if (psd2 != null && acc != null) {
					if (SharedPreferenceUtil.getPsdRemember()) {
						psd_edit.setText(psd2);
					}
					account_edit.setText(acc);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Moves each cursor to the end of its prefilled text.
		account_edit.setSelection(account_edit.getText().toString().length());
		psd_edit.setSelection(psd_edit.getText().toString().length());
		// Posting defers the popup until after onCreate has returned and the field is attached to
		// the window.
		psd_edit.post(new Runnable() {
		
			@Override
			public void run() {
				// Inside run() this local password hides the file-name constant of the same name.
				String account = SharedPreferenceUtil.getLastAcc();
				String password = SharedPreferenceUtil.getLastPsd();
				// First launch shows mode 2 with the guest-state text and turns auto-login on.
				// Otherwise mode 1 is used only when both the saved account and password have at
				// least 2 characters. For example, account "ab" with password "x" falls to mode 2.
				if (SharedPreferenceUtil.IsFrist()) {
					new LoginPop(ActLogin.this, false, ActLogin.this
							.getResources().getString(R.string.currentstate_yk),
							2).show();
					SharedPreferenceUtil.setAutoLogin(true);
				} else {
					if (account.length() > 1
							&& password.length() > 1) {
						new LoginPop(ActLogin.this, false, ActLogin.this
								.getResources().getString(R.string.currentstate_accu),
								1).show();
					} else {
						new LoginPop(ActLogin.this, false, ActLogin.this
								.getResources().getString(R.string.currentstate_accu),
								2).show();
					}
				}
	
			}
		});
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts hall music every time the screen resumes, without checking the music
		// preference. onPause clears it.
		MusicMgr.playHall();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MusicMgr.clearHall();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_pwd:
			new FindPasswordPop(this).show();
			break;
		case R.id.regist_regist:
			regist();
			break;
		case R.id.regist_login:
			login();
			break;
		case R.id.fast_login:
			fastLoginReg();
			break;
		}
	}

	/**
	 * 注册
	 */
	private void regist() {
		// The registration popup opens only when APNUtil reports a network.
		if (APNUtil.tipNetWorkAvailable(ActLogin.this)) {
			new RegistBangPop(ActLogin.this, true).showAtLocation(Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Fills the fields and reuses login(), so the same length checks apply. Auto-login is set as
	 * soon as the request starts, not after a success.
	 */
	public void login(String acc, String psd) {
		account_edit.setText(acc);
		psd_edit.setText(psd);
		login();
		SharedPreferenceUtil.setAutoLogin(true);
	}

	/**
	 * 登录
	 */
	public void login() {
		if (APNUtil.tipNetWorkAvailable(ActLogin.this)) {
			final String account = account_edit.getText().toString();
			final String psd = psd_edit.getText().toString();

			// Both fields need at least 2 characters. "a" is rejected with a toast and no request
			// is sent.
			if (account == null || account.length() < 2) {
				ToastUtil.showMessage(getResources().getString(
						R.string.accu_write_mistake));
				return;
			}

			if (psd == null || psd.length() < 2) {
				ToastUtil.showMessage(getResources().getString(
						R.string.pwd_write_mistake));
				return;
			}

			AsyncTaskNet.start(ActLogin.this, R.string.tip_login,
					false, new AsyncTaskNet.AsyncTaskEneity() {

						@Override
						public String onThreadRun() {
							String login = null;
							try {
								// A JSONException leaves login null, which onAfterUIRun reports as
								// a server error.
								login = HttpLogin.login("", account, psd);
							} catch (JSONException e) {
							}
							return login;
						}

						@Override
						public void onAfterUIRun(String result) {
							try {
								// An empty reply, or any exception while handling it, shows the
								// server-error toast instead of calling proLoginRes.
								if (result == null || result.equals("")) {
									ToastUtil
											.showMessage(getResources()
													.getString(
															R.string.tip_server_error));
								} else {
									proLoginRes(result, account, psd, false);
								}
							} catch (Exception e) {
								ToastUtil.showMessage(getResources()
										.getString(R.string.tip_server_error));
							}
						}

					});
		}
	}

	/**
	 * 快速登录
	 */
	public void fastLoginReg() {
		if (APNUtil.tipNetWorkAvailable(ActLogin.this)) {
			String fast_acc = SharedPreferenceUtil.getFastAcc();
			String fast_psd = SharedPreferenceUtil.getFastPsd();

			// Saved quick credentials are reused directly. Only when either one is empty does the
			// server get asked to create a quick account.
			if (fast_acc.length() > 0 && fast_psd.length() > 0) {
				fastLogin(fast_acc, fast_psd);
			} else {
				AsyncTaskNet.start(ActLogin.this, R.string.tip_login,
						true, new AsyncTaskNet.AsyncTaskEneity() {

							@Override
							public String onThreadRun() {
								return HttpLogin.fastLogin();
							}

							@Override
							public void onAfterUIRun(String result) {
								try {
									if (result == null || result.equals("")) {
										ToastUtil.showMessage(getResources()
												.getString(
														R.string.tip_server_error));
									} else {
										JSONObject ret = new JSONObject(result);
										// A missing "result" becomes -1 and counts as failure. If
										// the server gives no "msg", the quick-login-failed text
										// is shown instead.
										int res = ret.optInt("result", -1);
										String msg = ret.optString(
												"msg",
												getResources()
														.getString(
																R.string.speediness_login_fail));
										if (res == 0) {
											String account = ret.optString(
													"account", "");
											String password = ret.optString(
													"password", "");
											// On result 0 the account and password returned by the
											// server are used for a second request that actually
											// logs in.
											fastLogin(account, password);
										} else {
											new CommTipPop(ActLogin.this, msg,
													false).show();
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									ToastUtil.showMessage(getResources()
											.getString(
													R.string.tip_server_error));
								}
							}

						});
			}
		}
	}

	/**
	 * 快登登录
	 * 
	 * @param account
	 * @param psd
	 */
	private void fastLogin(final String account, final String psd) {
		AsyncTaskNet.start(ActLogin.this, R.string.tip_login, false,
				new AsyncTaskNet.AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						String fast_login = null;
						try {
							fast_login = HttpLogin
									.fastLogin("", account, psd);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						return fast_login;
					}

					@Override
					public void onAfterUIRun(String result) {
						// Unlike login(), an empty reply here shows a CommTipPop rather than a
						// toast.
						if (result == null || result.equals("")) {
							new CommTipPop(ActLogin.this, ActLogin.this
									.getResources().getString(
											R.string.tip_server_error), false).show();
						} else {
							proLoginRes(result, account, psd, true);
						}
					}

				});
	}

	/**
	 * 处理登录结果
	 * 
	 * @param res
	 * @param acc
	 * @param psd
	 * @param isFast
	 *            是否是快登登录
	 */
	private void proLoginRes(String res, String acc, String psd, boolean isFast) {
		// SelfInfo.parse decides success. isFast selects the storage used for the credentials.
		boolean flag = SelfInfo.instance().parse(res, isFast);
		if (flag) {
			if (isFast) {
				// Quick credentials go only to preferences. Normal ones also go to the JSON file
				// that findViews reads back on the next launch.
				SharedPreferenceUtil.saveFastLogin(acc, psd);
			} else {
				SharedPreferenceUtil.saveLastLogin(acc, psd);
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("acc", acc);
					jsonObject.put("psd", psd);

					FileUtilForSD.writeSdcard(password, jsonObject.toString());
				} catch (Exception e) {
					LogUtil.d("action", " 保存帐号密码失败acc：" + acc
							+ "  " + e.getLocalizedMessage());
					e.printStackTrace();
				}
			}
			toActMain();
		} else {
			if (isFast) {
				// A failed quick login clears the saved quick credentials, so the next tap on
				// fast_login asks the server for a fresh account.
				SharedPreferenceUtil.saveFastLogin("", "");
			}
			String msg = SelfInfo.instance().msg;
			// A failure is shown only when SelfInfo holds a non-empty msg; otherwise nothing
			// appears.
			if (msg != null && msg.length() > 0) {
				new CommTipPop(ActLogin.this, msg, false).show();
			}
		}
	}

	/**
	 * 跳转游戏主页
	 */
	private void toActMain() {
		Intent intent = new Intent(this, ActMain.class);
		startActivity(intent);
		// Finishing removes the login screen from the back stack.
		finish();
	}

	/**
	 * Returns the versionName, or null when the package lookup fails.
	 */
	public String getAppVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		String versionName = null;
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 设计字号和间隔
	 */
	public void setGetWindowManager() {

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		textSize = TextSize.getFontSize(width, height);
		// Example: 18 gives textSize1 14, 14 stays 14, and 12 stays 12.
		if (textSize <= 14) {
			textSize1 = textSize;
		} else {
			textSize1 = textSize - 4;
		}
	}
}
