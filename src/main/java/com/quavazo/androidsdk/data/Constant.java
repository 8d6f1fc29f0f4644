/*
 * Holds the shared constants of the payment and account SDK: Handler message codes, server URLs,
 * query-string fragments for building trade requests, result and page flags, intent-extra and
 * preference keys, and storage locations. Holding no instance state, it exposes everything
 * statically and hides its constructor. Login and user data files resolve inside the app's private
 * files directory, while the SD-card variants return null. Its one piece of lazily built state is
 * a single RequestInfo, filled from the app's properties on first request and then reused by every
 * caller.
 */
package com.quavazo.androidsdk.data;

import android.content.Context;
import android.os.Environment;

import com.quavazo.androidsdk.util.CommonUtils;
import com.quavazo.sso.sdk.service.RequestInfo;

import java.io.File;

public class Constant {
	public static final boolean No_bind_iphone = false;
	/**
	 * These two result codes share the values 100 and 101 with HANDLER_REGISTER_DO and
	 * HANDLER_LOGIN_DO, so a Handler that receives both groups cannot tell them apart by message
	 * code alone.
	 */
	public static final int PAY_SUCCESS = 100;
	public static final int PAY_FAIL = 101;
	public static final String SMS_SUCCESS_FLAG = "小小世界搜索";
	public static final String SMS_DES_PHONE_NUMBER = "1065000000000";
	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * Fragments are concatenated as name followed by value. APP_ID has no leading '&' because it
	 * opens the query right after the '?' that URL_PAY and URL_PAY_TRADE end with, e.g. URL_PAY +
	 * APP_ID + "7" + REQ_FEE + "100" gives "...trade.e?appId=7&reqFee=100". Every other fragment
	 * starts with '&' and must follow it.
	 */
	public static final String QN = "&qn=";
	public static final String APP_ID = "appId=";
	public static final String REQ_FEE = "&reqFee=";
	public static final String PARTENER_ID = "&partnerId=";
	public static final String PAYERID = "&payerId=";
	public static final String TRADE_NAME = "&tradeName=";
	public static final String NOTIFY_URL = "&notifyUrl=";
	public static final String TRADE_ID = "&tradeId=";
	public static final String TRADE_DESC = "&tradeDesc=";
	public static final String SIGN = "&sign=";
	public static final String EXTER_INFO = "&extInfo=";
	public static final String REDIRECT_URL = "&redirectUrl=";
	public static final String SEPARBLE = "&separable=";

	public static final String FLAG_TRADE_INFO = "TRADE_INFO";
	/**
	 * Trade results are compared against these exact lowercase or underscored strings, so the
	 * spelling must match what the server returns.
	 */
	public static final String FLAG_TRADE_RESULT_SUC = "success";
	public static final String FLAG_TRADE_RESULT_FAIL = "fail";
	public static final String FLAG_TRADE_RESULT_COMMIT = "commit";
	public static final String FLAG_TRADE_RESULT_TOKEN_FAIL = "NOT_LOGIN";
	public static final String FLAG_TRADE_RESULT_NOTENF = "eb_not_enough";
	public static final String FLAG_SWITCH = "switch";
	public static final String FLAG_PAYSTYLE = "payStyle";
	public static final String FLAG_RECEIVE_TITLE_NAME = "账号管理";
	public static final String FLAG_LOGIN = "mlogin";
	public static final String FLAG_BIND_PHONE = "mbindMobile";
	public static final String FLAG_CHANGE_PASS = "mchangepass";
	public static final String FLAG_FIND_PASS = "mforget";
	public static final String FLAG_LOGOUT = "logout";
	public static final String FLAG_HOME = "usersetting.html";

	/**
	 * Private so the class is used only through its static members.
	 */
	private Constant() {
	};

	/***** handler msg *********/
	public static final int HANDLER_CLOSE_ACCOUNT_CENTER = 4;
	public static final int HANDLER_TOAST_MSG = 5;
	public static final int HANDLER_GOBACK = 6;
	public static final int HANDLER_HIDE_GOBACK_BTN = 7;
	public static final int HANDLER_SHOW_GOBACK_BTN = 8;
	public static final int HANDLER_SET_TITLE = 9;
	public static final int HANDLER_LOAD_BIND_PHONE_VIEW = 10;
	public static final int HANDLER_BIND_PHONE = 11;
	public static final int HANDLER_RELOAD_WEBVIEW = 12;
	public static final int HANDLER_CLOSE_VIEW = 13;
	public static final int HANDLER_LOAD_LOGIN_VIEW = 14;
	public static final int HANDLER_LOAD_REGIST_VIEW = 15;
	public static final int HANDLER_LOAD_USERCENTER_VIEW = 16;
	public static final int HANDLER_LOAD_CHANGEPW_VIEW = 17;
	public static final int HANDLER_LOAD_CHANGEPW_VIEW_FIND = 18;
	public static final int HANDLER_LOAD_FINDPW_VIEW = 19;
	public static final int HANDLER_LOAD_NOTICE_VIEW = 20;
	public static final int HANDLER_PAYLIST_SHOW_VIEW = 21;
	public static final int HANDLER_PAY_MAIN_NORMAL_VIEW = 22;
	public static final int HANDLER_PAY_MAIN_BUY_VIEW = 23;
	public static final int HANDLER_PAY_RESULT_SUCCESS_VIEW = 24;
	public static final int HANDLER_PAY_RESULT_FAIL_VIEW = 25;
	public static final int HANDLER_PAY_RESULT_UNFINISH_VIEW = 26;
	public static final int HANDLER_PAY_RESULT_TOEKNFAIL_VIEW = 27;
	public static final int HANDLER_BUY_CARD_VIEW = 28;
	public static final int HANDLER_CHANGEUSER_TOAST_VIEW = 29;
	public static final int HANDLER_QUICK_LOGIN = 30;
	public static final int HANDLER_PAY_TOAST_WAITING_VIEW = 35;
	public static final int HANDLER_PAY_TOAST_OUTOFTIME_VIEW = 36;

	public static final int HANDLER_DISMISS_LOADING_DIALOG_MSG = 3;
	/**
	 * Codes 0 to 3 drive the loading dialog and message send/receive; the view codes above
	 * continue from 4, so new codes must avoid this range.
	 */
	public static final int HANDLER_SEND_MSG = 0;
	public static final int HANDLER_RECEIVE_MSG = 1;
	public static final int HANDLER_SHOW_LOADING_DIALOG = 2;

	/**
	 * The payment codes sit in the 200 and 300 ranges, away from the view codes below 40 and the
	 * account-action codes 100 to 120.
	 */
	public static final int HANDLER_PAY_CARD = 204;
	public static final int HANDLER_CHECK_BIND_PHONE = 209;
	public static final int HANDLER_GET_PAY_LIST = 205;
	public static final int HANDLER_PAY_ALI = 202;

	public static final int HANDLER_PAY_SUCCESS = 208;
	public static final int HANDLER_CHECKFORRESULT_DO = 206;
	public static final int HANDLER_CANCELTIMEER_DO = 207;
	public static final int HANDLER_PAY_ECORN = 200;
	public static final int HANDLER_CLOSE_PAY_VIEW = 301;
	public static final int HANDLER_CLOSE_EBANKS_PAY = 300;

	public static final String SERVER_REQ_DOMAIN = "http://payment.sdkvendor.example";
	public static final String SERVER_REQ_DOMAIN_TEST = "http://payment-test.sdkvendor.example";
	public static final String PAY_HOME_PAGE = "payTrade.e";
	public static final String PAY_WITH_EBANKS = "ebanks";
	public static final String PAY_WITH_WEIXIN = "weixin";

	/** 登录信息只存在应用私有目录（getLoginInfoFile）：sd卡上的文件其他应用可读可写，故不另存 */
	public static final File getSDLoginInfoFile() {
		// Always null, so any caller must check for null before opening or writing the file.
		return null;
	}

	public static final File getLoginInfoFile(Context pContext) {
		// A null Context yields null rather than an exception. Building the File only names
		// ".login" under getFilesDir(); it does not create it on disk.
		return pContext == null ? null : new File(pContext.getFilesDir(),
				".login");
	}

	/**
	 * Each path is computed once, when this nested class is first loaded, from the external
	 * storage directory at that moment, and all sub-paths hang off SAVE_ROOTPATH.
	 */
	public static class SdcardPath {
		public static final String SAVE_ROOTPATH = Environment
				.getExternalStorageDirectory() + "/.XworldSDK";
		public static final String IMAGE_SAVEPATH = SAVE_ROOTPATH + "/images";
		public static final String CACHE_SAVEPATH = SAVE_ROOTPATH + "/cache";
		public static final String UPDATE_APK_SAVEPATH = SAVE_ROOTPATH
				+ "/update";
		public static final String DOWNLOAD_TMP_SAVEPATH = SAVE_ROOTPATH
				+ "/tmp";
		public static final String LOG_SAVEPATH = SAVE_ROOTPATH + "/log";
		/**
		 * Unlike its neighbours this field is not final, so any code can reassign it at runtime.
		 */
		public static String releaseCurrentTime = "2013826191454";
	}

	public static final String URL_PAY = "http://pay.sdkvendor.example/module/trade.e?";
	public static final String URL_PAY_TRADE = "http://pay.sdkvendor.example/module/payTrade.e?";

	public static final String USER_CENTER_URL = "http://sso.sdkvendor.example/redirectTosetting?EASOUTGC=";
	public static final String URL_BIND_PHONE = "http://sso.sdkvendor.example/user/mbindMobile";
	public static final String USER_CENTER_TOOL_WRITE_COOKIE = "http://sso.sdkvendor.example/writeCookie";
	/**
	 * Mutable process-wide flag shared by every caller; it starts false in each new process.
	 */
	public static boolean isCookieSaved = false;
	public static final String RELOGIN = "http://sso.sdkvendor.example/user/usersetting.html";
	public static final String VIEW_TYPE = "VIEW_TYPE";
	/**
	 * LAND_SCAPE and PORTRAIT are the values carried under the SCREEN_ORITIATION key.
	 */
	public static final int LAND_SCAPE = 0;// 横屏
	public static final int PORTRAIT = 1;// 竖屏
	public static final String SCREEN_ORITIATION = "SCREEN_ORITIATION";

	public static final File getJuserInfoFile(Context pContext) {
		// Same contract as getLoginInfoFile: null for a null Context, otherwise ".juser" in the
		// private files directory.
		return pContext == null ? null : new File(pContext.getFilesDir(),
				".juser");
	}

	/** 用户信息只存在应用私有目录（getJuserInfoFile），同上 */
	public static final File getSDJUserInfoFile() {
		// Always null, like getSDLoginInfoFile.
		return null;
	}

	public static final String KEY_BIND_PHONE = "KEY_BIND_PHONE";
	public static final String KEY_FIRST_START = "KEY_FIRST_START";
	public static final String USER_NAME = "USER_NAME";
	public static final String KEY_NEED_NOTICE_BIND_PHONE = "needNotice";

	public static final int HANDLER_REGISTER_DO = 100;
	public static final int HANDLER_BIND_PHONE_DO = 102;
	public static final int HANDLER_AUTOREGISTER_DO = 103;
	public static final int HANDLER_LOGIN_DO = 101;
	public static final int HANDLER_GET_VAL_NUM_DO = 104;
	public static final int HANDLER_GET_VAL_NUM_RESULT = 108;
	public static final int HANDLER_CHECK_USERNAME_SUCCESS = 110;

	public static final int HANDLER_SET_USERNAME_DO = 105;
	public static final int HANDLER_CHECK_USERNAME_DO = 109;
	public static final int HANDLER_FIND_PW_VAL_DO = 120;
	public static final int HANDLER_CHANGE_PASSWORD_DO = 106;
	public static final int HANDLER_CHANGE_PASSWORD_FIND_DO = 107;

	/**
	 * Unlike the small sequential codes, this code is a large standalone value.
	 */
	public static final int HANDLER_ALIPAY_SDK_PAY_FLAG = 20160516;

	private static RequestInfo requestInfo;

	/**
	 * Lazily creates one RequestInfo on first call and returns that same object afterwards. Only
	 * the first call's Context is used to read qn, appId and source; later Contexts are ignored,
	 * so those properties must be readable by the time of that first call.
	 */
	public static RequestInfo getRequestInfo(Context context) {
		if (requestInfo == null) {
			requestInfo = new RequestInfo();
			// The agent is fixed here, while the other three fields come from the app's properties
			// via CommonUtils.
			requestInfo.setAgent("SDK_Android_Client");
			requestInfo.setQn(CommonUtils.readPropertiesValue(context, "qn"));
			requestInfo.setAppId(CommonUtils.readPropertiesValue(context,
					"appId"));
			requestInfo.setSource(CommonUtils.readPropertiesValue(context,
					"source"));
		}
		return requestInfo;
	}
}
