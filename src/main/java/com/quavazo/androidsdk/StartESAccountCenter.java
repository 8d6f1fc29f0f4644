/*
 * Static entry points for an account SDK: they open ESAccountCenterActivity with a VIEW_TYPE
 * extra, and they run sign-in, registration, token validation, phone binding, profile and password
 * calls through AuthAPI, RegisterAPI and UserAPI. Most calls build request info with
 * Constant.getRequestInfo, pass the API result to a CommonUtils handler method, and on success
 * send a Message with a numeric what code to the caller's Handler. Stored credentials come from
 * CallBackImplAccount.getAuthBean or CommonUtils.getToken. Two static callbacks and the
 * isFirstLogin flag are shared across calls. API calls run on the calling thread, except in
 * getBindState, which starts its own thread.
 */
package com.quavazo.androidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.apserver.fox.service.APService;
import com.apserver.fox.util.Lg;
import com.quavazo.androidsdk.data.Constant;
import com.quavazo.androidsdk.ui.ESAccountCenterActivity;
import com.quavazo.androidsdk.util.CommonUtils;
import com.quavazo.androidsdk.util.RandomGeneratorUtil;
import com.quavazo.sso.sdk.AuthAPI;
import com.quavazo.sso.sdk.RegisterAPI;
import com.quavazo.sso.sdk.UserAPI;
import com.quavazo.sso.sdk.service.AuthBean;
import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucApiResult;
import com.quavazo.sso.sdk.service.JUser;

/**
 * Holds only static members and is never instantiated.
 */
public class StartESAccountCenter {
	
	/**
	 * login stores the instance in mCallBack, but no method in this class calls loginSuccess or
	 * loginFail.
	 */
	public interface LoginCallBack {
		public void loginSuccess(String message);
		public void loginFail(String message);
	}
	
	/**
	 * Called after a successful updatePasswd or applyResetPass, but only if startPortraitActivity
	 * has set one.
	 */
	public interface PasswordChangeCallBack {
		public void passwordChange();
	}
	
	/**
	 * A single static slot, so each login call replaces the callback set by the previous caller.
	 */
	public static LoginCallBack mCallBack;
	/**
	 * Stays set after its activity is gone, until another startPortraitActivity call replaces it.
	 */
	public static PasswordChangeCallBack passwordChangeCallBack;
	
	private StartESAccountCenter() {
	}
	
	//启动横屏账号中心
	public static void startLandscapeActivity(Activity context) {
		Intent intent = new Intent();
		intent.putExtra("VIEW_TYPE",16);
		intent.setClass(context,ESAccountCenterActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * The type is passed through unchecked; ESAccountCenterActivity reads it from the VIEW_TYPE
	 * extra to choose a view.
	 */
	public static void startESAccountCenterActivity(Activity context,int type) {
		Intent intent = new Intent();
		intent.putExtra("VIEW_TYPE",type);
		intent.setClass(context,ESAccountCenterActivity.class);
		context.startActivity(intent);
	}
	
	public static void startEsCenter(Activity context) {
		Intent intent = new Intent();
		intent.putExtra("VIEW_TYPE",16);
		intent.setClass(context,ESAccountCenterActivity.class);
		context.startActivity(intent);
	}
	
	//启动改密码布局
	public static void startPortraitActivity(Activity activity,PasswordChangeCallBack passwordcallBack) {
		passwordChangeCallBack = passwordcallBack;
		Intent intent = new Intent();
		intent.putExtra("VIEW_TYPE",16);
		intent.setClass(activity,ESAccountCenterActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * Stores the callback, reads the saved AuthBean and starts APService. With nothing saved it
	 * auto-registers a new account; otherwise it validates the saved token. The return value is
	 * the result of whichever path ran.
	 */
	public static boolean login(final Activity activity,final Handler handler,LoginCallBack callBack){
		mCallBack = callBack;
		boolean ret = false;
		CallBackImplAccount callBackImplAccount = new CallBackImplAccount(activity, handler);
		//获取授权token
		AuthBean authBean = callBackImplAccount.getAuthBean(activity);
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        
        // The service starts before the login attempt, so it runs whatever the outcome.
        Intent brocastIntent = new Intent();
        brocastIntent.setClass(activity, APService.class);
        activity.startService(brocastIntent);
		if (null == authBean ){
			ret = autoRegister(activity,handler);
		}else {
			ret = doLogin(authBean, activity, handler);
		}
		return ret;
	}
	
	/**
	 * Validates the saved token. Only result code "0" counts as success, and then the returned
	 * AuthBean is written back through saveUserBean. With nothing saved, no request is sent and
	 * the method returns false. An EucAPIException is logged and also gives false. The username is
	 * sent as "" when the bean has no U part.
	 */
	public static boolean doVerifylogin(Activity activity,Handler handler){
		boolean ret = false;
		CallBackImplAccount callBackImplAccount = new CallBackImplAccount(activity, handler);
		AuthBean authBean = callBackImplAccount.getAuthBean(activity);
		String username = "";
		if (null != authBean) {
			String token = authBean.getToken().getToken();
			if (null != authBean.getU()) {
				username = authBean.getU().getU();
			}
			EucApiResult<AuthBean> apiResult;
			try {
				apiResult = AuthAPI.validate(token, username, Constant.getRequestInfo(activity), activity);
				// Any other result code, such as "1", leaves ret false and saves nothing.
				if ("0".equals(apiResult.getResultCode())) {
					//校验成功
					callBackImplAccount.saveUserBean(apiResult.getResult(), activity);
					ret = true;
				} 
			} catch (EucAPIException e) {
				Lg.e(e.toString());
			}
		}
		return ret;
	}
	
	/**
	 * A missing stored AuthBean returns false without a request. Unlike doVerifylogin, a successful
	 * validation is not saved.
	 */
	public static boolean verifylogin(Activity activity,Handler handler){
		boolean ret = false;
		CallBackImplAccount callBackImplAccount = new CallBackImplAccount(activity, handler);
		AuthBean authBean = callBackImplAccount.getAuthBean(activity);
		if (null == authBean) {
			return ret;
		}
		String username = "";
		if (null != authBean.getU()) {
			username = authBean.getU().getU();
		}
		try {
			EucApiResult<AuthBean> apiResult = AuthAPI.validate(authBean.getToken().getToken(), username, Constant.getRequestInfo(activity), activity);
			if ("0".equals(apiResult.getResultCode())) {
				ret = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	private static String getLoginToken(Activity activity){
		String[] tokenStrArray = CommonUtils.getToken(activity);
		String loginToken = "";
		if (null != tokenStrArray && tokenStrArray.length > 0 ) {
			loginToken = tokenStrArray[0];
		}
		return loginToken;
	}
	
	
	private static void doQuickLogin(AuthBean authBean,Activity activity,Handler handler){
		EucApiResult<AuthBean> apiResult;
		String token = authBean.getToken().getToken();
		String username = "";
		if (null != authBean.getU()) {
			username = authBean.getU().getU();
		}
		try {
			apiResult = AuthAPI.validate(token, username, Constant.getRequestInfo(activity), activity);
			CommonUtils.quickLogin(apiResult, activity, handler);
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
	}
	
	/**
	 * Validates the saved token and lets CommonUtils.dealResult decide the result. It passes true
	 * as the last flag, while the name, register and auto-register paths pass false. An exception
	 * is logged and gives false.
	 */
	private static boolean doLogin(AuthBean authBean,Activity activity,Handler handler){
		EucApiResult<AuthBean> apiResult;
		String token = authBean.getToken().getToken();
		String username = "";
		if (null != authBean.getU()) {
			username = authBean.getU().getU();
		}
		try {
			apiResult = AuthAPI.validate(token, username, Constant.getRequestInfo(activity), activity);
			return CommonUtils.dealResult(apiResult, activity,handler,true);
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return false;
	}
	
	/**
	 * Public and static, so one value is shared by every caller in the process. It starts true and
	 * is cleared by initData.
	 */
	public static boolean isFirstLogin = true;
	
	/**
	 * Runs the same sequence as login without storing a callback, and only while isFirstLogin is
	 * true. Example: the first call fails and returns false, so the next call tries again; once a
	 * call succeeds, later calls return true straight away.
	 */
	public static boolean initData(final Activity activity,final Handler handler){
		boolean ret = true;
		if (isFirstLogin) {
			 //获取授权token
			CallBackImplAccount callBackImplAccount = new CallBackImplAccount(activity, handler);
			AuthBean authBean = callBackImplAccount.getAuthBean(activity);
	        handler.post(new Runnable() {
	            @Override
	            public void run() {
	            }
	        });
	        
	        Intent intent = new Intent();
	        intent.setClass(activity, APService.class);
	        activity.startService(intent);
			if (null == authBean ){
				ret = autoRegister(activity,handler);
			}else {
				ret = doLogin(authBean, activity, handler);
			}
			// The flag is cleared only after a successful attempt, so later calls return true
			// without contacting the server again for the life of the process.
			if (ret) {
				isFirstLogin = false;
			}
		}
		return ret;
	}
	
	/**
	 * Registers the given name with a password made by RandomGeneratorUtil.createRandom(false, 6).
	 * The method does not keep that password or return it to the caller.
	 */
	public static boolean autoRegistByPayer(Activity activity,Handler handler,String userName){
		boolean ret = false;
		try {
			EucApiResult<AuthBean> apiResult = RegisterAPI.registByName(userName,
					RandomGeneratorUtil.createRandom(false, 6),true, null, Constant.getRequestInfo(activity), activity);	
			ret = CommonUtils.dealResult(apiResult, activity, handler,false);
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * Logs in by name with a null password and flag true, and leaves the outcome to dealResult.
	 */
	public static boolean autoLoginByName(Activity activity,Handler handler,String userName){
		boolean ret = false;
		try {
			EucApiResult<AuthBean> apiResult = null;
			apiResult = AuthAPI.login(userName, null, true, Constant.getRequestInfo(activity), activity);
			ret = CommonUtils.dealResult(apiResult, activity,handler,false);
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * On success, sends what 4 to the handler after dealResult has run.
	 */
	public static boolean registByName(Activity activity,Handler handler,String userName,String userPwd) {//注册
		boolean ret = false;
		try {
			EucApiResult<AuthBean> apiResult = RegisterAPI.registByName(userName,
					userPwd,true,null, Constant.getRequestInfo(activity), activity);	
			ret = CommonUtils.dealResult(apiResult, activity, handler,false);
			if (ret) {
				Message msg_devLogin_view = handler.obtainMessage();
				msg_devLogin_view.what = 4;
				msg_devLogin_view.sendToTarget();
			}
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * Same flow as registByName: what 4 is sent only when dealResult reports success.
	 */
	public static boolean loginByName(Activity activity,Handler handler,String userName,String userPwd) {//登录
		boolean ret = false;
		try {
			EucApiResult<AuthBean> apiResult = null;
			apiResult = AuthAPI.login(userName, userPwd, true, Constant.getRequestInfo(activity), activity);
			ret = CommonUtils.dealResult(apiResult, activity,handler,false);
			if (ret) {
				Message msg_devLogin_view = handler.obtainMessage();
				msg_devLogin_view.what = 4;
				msg_devLogin_view.sendToTarget();
			}
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * Always returns false at once; the real answer arrives later on the handler from a background
	 * thread. Code 10 means the validated user has no mobile number, and code 11 carries the
	 * number in obj. A failed validation shows a toast instead. With no saved bean or no U part,
	 * the thread ends without sending anything.
	 */
	public static boolean getBindState(final Activity activity,final Handler handler) {//是否绑定手机
		boolean ret = false;
		
		final CallBackImplAccount callBackImplAccount = new CallBackImplAccount(activity, handler);
		new Thread(new Runnable() {
			@Override
			public void run() {
		try {
			AuthBean userAuthBean = callBackImplAccount.getAuthBean(activity);
			if (null == userAuthBean || null == userAuthBean.getU()) {
				return;
			}
			// Unlike the other validate calls, this one runs only when getU() is non-null, so no
			// empty username is sent.
			EucApiResult<AuthBean> apiResult = AuthAPI.validate(userAuthBean.getToken().getToken(), userAuthBean.getU().getU(), Constant.getRequestInfo(activity), activity);
			if ("0".equals(apiResult.getResultCode())) {
						String tel = apiResult.getResult().getUser().getMobile();
						if (null == tel) {
							Message msg_login_view = handler.obtainMessage();
							msg_login_view.what = 10;
							msg_login_view.sendToTarget();
						}else {
							Message msg_find_view = handler.obtainMessage();
							msg_find_view.what = 11;
							msg_find_view.obj = tel;
							msg_find_view.sendToTarget();
						}
					}else {
						// With an empty description list a fixed error text is shown; otherwise
						// the first entry's text is shown.
						if (apiResult.getDescList().size() <= 0) {
							// Toasts must be shown on the UI thread, and this code runs on the
							// worker thread, so the toast is posted through runOnUiThread.
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(activity, "网络请求失败，发生未知错误",Toast.LENGTH_SHORT).show();
								}
							});
						}else {
							final String message = apiResult.getDescList().get(0).getD();
							activity.runOnUiThread(new Runnable() {
							
								@Override
								public void run() {
									Toast.makeText(activity, message,Toast.LENGTH_SHORT).show();
								}
							});
						}
					}	
		} catch (EucAPIException e) {
			e.printStackTrace();
		}
		}}).start();
		return ret;
	}
	
	/**
	 * 发送验证到手机
	 */
	public static boolean getValByPhone(Activity activity,Handler handler,String mobileNumber,boolean isPhoneVf) {
		// Uses the first element of CommonUtils.getToken as the token, or "" when getToken returns
		// null. isPhoneVf is passed to requestBindMobile unchanged, and the result comes from
		// dealStringResult.
		boolean ret = false;
		try {
			String token = "";
			if (null != CommonUtils.getToken(activity)) {
				token = CommonUtils.getToken(activity)[0];
			}
			EucApiResult<String> apiResult = UserAPI.requestBindMobile(token, mobileNumber, Constant.getRequestInfo(activity), activity, isPhoneVf);
			return CommonUtils.dealStringResult(apiResult, activity, handler);
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * 根据验证码绑定手机号码
	 */
	public static boolean applyBindMobile(Activity activity,Handler handler,String mobileNumber, String verifyCode,boolean isPhoneVf) {//绑定手机
		// On success it sends what 16 when isPhoneVf is true and what 10 when it is false, so
		// callers can tell which screen asked for the binding.
		boolean ret = false;
		try {
			String token = "";
			if (null != CommonUtils.getToken(activity)) {
				token = CommonUtils.getToken(activity)[0];
			}
			EucApiResult<JUser> apiResult = UserAPI.applyBindMobile(token, mobileNumber, verifyCode, Constant.getRequestInfo(activity),activity,isPhoneVf);
			if (CommonUtils.dealJUserResult(apiResult, activity, handler)) {
				Message msg_return_login = handler.obtainMessage();
				if (isPhoneVf) {
					msg_return_login.what = 16;
				}else {
					msg_return_login.what = 10;
				}
				msg_return_login.sendToTarget();
				ret = true;
			}
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * Sets the nickname on the shared static ESAccountCenterActivity.user_info before the request,
	 * creating an empty JUser if it is null. The new name stays on that object even if the request
	 * fails. On success it sends what 16 with the name under the "name" bundle key.
	 */
	public static boolean updateUser(Activity activity,Handler handler,String name){//修改用户名字
		boolean ret = false;
		try {
			String token = "";
			if (null != CommonUtils.getToken(activity)) {
				token = CommonUtils.getToken(activity)[0];
			}
			if (ESAccountCenterActivity.user_info == null) {
				ESAccountCenterActivity.user_info = new JUser();
			}
			ESAccountCenterActivity.user_info.setNickName(name);
			EucApiResult<JUser>apiResult = UserAPI.updateUser(token, ESAccountCenterActivity.user_info, Constant.getRequestInfo(activity), activity);
			if (CommonUtils.dealJUserResult(apiResult, activity, handler)) {
				Message msg_return_login = handler.obtainMessage();
				Bundle bind_data = new Bundle();
				bind_data.putString("name", name);
				msg_return_login.setData(bind_data);
				msg_return_login.what = 16;
				msg_return_login.sendToTarget();
				ret = true;
			}
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * After the server accepts the new password, it sends what 16 and logs in again with the saved
	 * user name and the new password. loginByName's result is ignored, so this method still
	 * returns true if that login fails. A successful re-login also sends what 4, so the handler
	 * sees 16 and then 4.
	 */
	public static boolean updatePasswd(Activity activity,Handler handler,String password) {//修改密码
		boolean ret = false;
		try {
			String token = "";
			if (null != CommonUtils.getToken(activity)) {
				token = CommonUtils.getToken(activity)[0];
			}
			EucApiResult<String> apiResult = UserAPI.updatePasswd(token, password, Constant.getRequestInfo(activity), activity);
			if (CommonUtils.dealStringResult(apiResult, activity, handler)) {
				Message msg_return_login = handler.obtainMessage();
				msg_return_login.what = 16;
				msg_return_login.sendToTarget();
				CallBackImplAccount callBackImplAccount = new CallBackImplAccount(activity, handler);
				AuthBean authBean = callBackImplAccount.getAuthBean(activity);
				// Assumes a saved AuthBean with a user exists, because a valid token has just been
				// used.
				String name = authBean.getUser().getName();
				loginByName(activity, handler, name, password);
				// passwordChangeCallBack is only assigned by startPortraitActivity; when it has
				// not been set, no callback is made.
				if (null != passwordChangeCallBack) {
					passwordChangeCallBack.passwordChange();
				}
				ret = true;
			}
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * Uses dealChangePwResult to judge the reply. On success it sends what 16 and notifies
	 * passwordChangeCallBack, but unlike updatePasswd it does not log in again.
	 */
	public static boolean applyResetPass(Activity activity,Handler handler,String mobileNumber, String password, String verifyCode) {//重置密码
		boolean ret = false;
		try {
			EucApiResult<AuthBean> apiResult = AuthAPI.applyResetPass(mobileNumber, password, verifyCode, Constant.getRequestInfo(activity), activity);
			if (CommonUtils.dealChangePwResult(apiResult, activity, handler)) {
				Message msg_return_login = handler.obtainMessage();
				msg_return_login.what = 16;
				msg_return_login.sendToTarget();
				// passwordChangeCallBack is notified only when it has been set through
				// startPortraitActivity, as in updatePasswd.
				if (null != passwordChangeCallBack) {
					passwordChangeCallBack.passwordChange();
				}
				ret = true;
			}
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * 请求重置密码的手机号
	 */
	public static boolean requestResetPass(Activity activity,Handler handler, String mobileNumber) {
		// On success it sends what 18 with the number under the "phone" bundle key, so the next
		// view knows where the code was sent.
		boolean ret = false;
		try {
			EucApiResult<String> apiResult = AuthAPI.requestResetPass(mobileNumber, Constant.getRequestInfo(activity), activity);
			if (CommonUtils.dealStringResult(apiResult, activity, handler)) {
				Message msg_find_view = handler.obtainMessage();
				Bundle bind_data = new Bundle();
				bind_data.putString("phone", mobileNumber);
				msg_find_view.setData(bind_data);
				msg_find_view.what = 18;
				msg_find_view.sendToTarget();
				ret = true;
			}
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * 验证用户名是否被占用
	 */
	public static boolean checkName(Activity activity,Handler handler,String userName) {
		// Catches every Exception, so any failure gives false. Otherwise dealCheckResult decides
		// what the boolean means.
		boolean ret = false;
		try {
			EucApiResult<String> apiResult = RegisterAPI.checkName(userName, Constant.getRequestInfo(activity), activity);
			ret = CommonUtils.dealCheckResult(apiResult, activity, handler);
		} catch (Exception e) {
			Lg.e(e.toString());
		}
		return ret;
	}
	
	/**
	 * 自动注册用户
	 */
	public static boolean autoRegister(Activity activity,Handler handler){
		// Calls RegisterAPI.autoRegist with no name or password. login and initData use it when no
		// AuthBean is saved, and dealResult, with flag false, turns the reply into the boolean.
		boolean ret = false;
		try {
			EucApiResult<AuthBean> apiResult = RegisterAPI.autoRegist(true, Constant.getRequestInfo(activity), activity);
			ret = CommonUtils.dealResult(apiResult, activity, handler,false);
		} catch (EucAPIException e) {
			Lg.e(e.toString());
		}
		return ret;
	}
}
