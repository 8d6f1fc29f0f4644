package com.quavazo.androidsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.apserver.fox.util.Lg;
import com.quavazo.androidsdk.CallBackImplAccount;
import com.quavazo.androidsdk.StartESAccountCenter;
import com.quavazo.androidsdk.callback.IWebViewCallBack;
import com.quavazo.androidsdk.data.Constant;
import com.quavazo.androidsdk.ui.ESAccountCenterActivity;
import com.quavazo.androidsdk.ui.LoadingDialog;
import com.quavazo.androidsdk.ui.UIHelper;
import com.quavazo.sso.sdk.AuthAPI;
import com.quavazo.sso.sdk.RegisterAPI;
import com.quavazo.sso.sdk.service.AuthBean;
import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucApiResult;
import com.quavazo.sso.sdk.service.EucUCookie;
import com.quavazo.sso.sdk.service.JReason;
import com.quavazo.sso.sdk.service.JUser;
import com.quavazo.sso.sdk.util.GsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CommonUtils
 *
 * 用来定义通用的方法
 */
@SuppressWarnings("deprecation")
public class CommonUtils {

    /**
     * 判断是否已安装某应用
     * isAppInstalled:
     * @param context
     * @param packages
     * @return boolean
     */
    public static boolean isAppInstalled(Context context, String packages) {
        boolean flag = false;
        try {
            context.getPackageManager().getPackageInfo(packages, 0);
            flag = true;
        } catch (NameNotFoundException e) {
        }
        return flag;
    }

    /**
     * 判断是否有网络连接
     * isNetworkUseable:
     * @param context
     * @return boolean
     */
    public static boolean isNetworkUseable(Context context) {
        boolean flag = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断是否有sdcard
     * hasSdcard:
     * @return boolean
     */
    public static boolean hasSdcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前应用的版本名
     * getVersionName:
     * @param context
     * @return String
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (NameNotFoundException e) {
            Lg.e(e.toString());
        }
        return versionName;
    }

    /**
     * 获取当前应用的版本号
     * getVersionCode:
     * @param context
     * @return int
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (NameNotFoundException e) {
            Lg.e(e.toString());
        }
        return versionCode;
    }

    /**
     * 获取当前应用中的meta-data
     * getMetaDataItem:
     * @param context
     * @param item
     * @return String
     */
    public static String getMetaDataItem(Context context, String item) {
        String result = "";
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            result = appInfo.metaData.getString(item);
        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return result;
    }
    
    public String getQN(Context context) {
        String qnStr = "";
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            qnStr = appInfo.metaData.getString("UMENG_CHANNEL");

        } catch (Exception e) {
            Lg.e(e.toString());
            qnStr = "none";
        }
        return qnStr;
    }
    /**
     * 在登录成功的情况下跳转界面
     * buildAccountUrl:
     * @param _activity
     * @param startESAccountCenter
     * @param h
     * @return String
     */
    public static String buildAccountUrl(Context _activity, IWebViewCallBack startESAccountCenter, Handler h) {
        AuthBean authBean = startESAccountCenter.getAuthBean(_activity);
        String result = "";
        if (authBean == null) {
			//自动注册接口调用
			try {
				EucApiResult<AuthBean> result0 =
						RegisterAPI.autoRegist(true, Constant.getRequestInfo(_activity), _activity);
				if ("0".equals(result0.getResultCode())) {
					startESAccountCenter.saveUserBean(result0.getResult(), _activity);
					authBean = result0.getResult();
					String msg = "用户名： " + authBean.getUser().getName() + "  密码： " + authBean.getUser().getPasswd();
					postShowMsg(_activity, msg, h);
					return "http://sso.account-center.example/redirectTosetting?EASOUTGC=" + authBean.getToken().getToken()
							+ "&U=" + authBean.getU().getU() + "&USERNAME=" + authBean.getUser().getName() + "&eua=&uid="
							+ authBean.getUser().getId();
				} else {
					if (result0.getDescList().size() > 0) {
						String msg = ((JReason) result0.getDescList().get(0)).getD();
						postShowMsg(_activity, msg, h);
					}else{
						String msg = "自动注册账号时，发生网络异常";
						postShowMsg(_activity, msg, h);
					}
				}
			}catch (Exception e){
				Lg.e(e.toString());
			}
        } else {
            String u = "";
            if (authBean.getU() != null) {
                u = authBean.getU().getU();
            }
            result = "http://sso.account-center.example/redirectTosetting?EASOUTGC=" + authBean.getToken().getToken() + "&U=" + u + "&USERNAME="
                    + authBean.getUser().getName() + "&eua=&uid=" + authBean.getUser().getId() + "&source="
                    + readPropertiesValue(_activity, "source") + "&appId=" + readPropertiesValue(_activity, "appId") + "&qn="
                    + readPropertiesValue(_activity, "qn");
        }

        return result;
    }
    
    
    /**
     * 获取绑定手机的url
     * buildBindPhoneUrl:
     * @param _activity
     * @return String
     */
    public static String buildBindPhoneUrl(Context _activity) {
        String[] tokenArray = getToken(_activity);
        if (tokenArray == null) {
            tokenArray = new String[] { "", "" };
        }

        String url =
                "http://sso.account-center.example/writeCookie?token=" + tokenArray[0] + "&u=" + tokenArray[1] + "&src="
                        + URLEncoder.encode("http://sso.account-center.example/user/mbindMobile");

        return url;
    }
    
    /**
     * 快速登录业务逻辑执行后的操作
     * quickLogin:
     * @param result
     * @param activity
     * @param h
     * @return void
     */
    public static void quickLogin(EucApiResult<AuthBean> result, final Activity activity, final Handler h) {
        final CallBackImplAccount callBack = new CallBackImplAccount(activity, h);
        h.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
        try {
            final String userName ;
            if ("0".equals(result.getResultCode())) {
                callBack.saveUserBean(result.getResult(), activity);
                userName = result.getResult().getUser().getName();
            } else {
                if (result.getDescList().size() > 0) {
                    String msg = ((JReason) result.getDescList().get(0)).getD();
                    postShowMsg(activity, msg, h);
                } else {
                    String msg = "网络请求失败，发生未知错误";
                    postShowMsg(activity, msg, h);
                }
                userName = "";
            }
            h.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("VIEW_TYPE", 30);
                    intent.putExtra("USER_NAME", userName);
                    intent.setClass(activity, ESAccountCenterActivity.class);
                    activity.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录业务逻辑执行后的操作
     * dealResult:
     * @param result
     * @param activity
     * @param h
     * @param isShow
     * @return boolean
     */
    public static boolean dealResult(EucApiResult<AuthBean> result, final Activity activity, final Handler h, boolean isShow) {
        final CallBackImplAccount callBack = new CallBackImplAccount(activity, h);
        h.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
        try {

            if ("0".equals(result.getResultCode())) {
                callBack.saveUserBean(result.getResult(), activity);
                return true;
            } else {
            	String msg;
                if (result.getDescList().size() > 0) {
                    msg = ((JReason) result.getDescList().get(0)).getD();
                    postShowMsg(activity, msg, h);
                } else {
                    msg = "网络请求失败，发生未知错误";
                    postShowMsg(activity, msg, h);
                }
            }

        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return false;
    }
    
    
    /**
     * 登录业务逻辑执行后的操作
     * dealResult2:
     * @param result
     * @param activity
     * @param h
     * @param isShow
     * @return boolean
     */
    public static boolean dealResult2(EucApiResult<AuthBean> result, final Activity activity, final Handler h, boolean isShow) {
        final CallBackImplAccount callBack = new CallBackImplAccount(activity, h);
        h.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
        try {
        	String msg;
            if ("0".equals(result.getResultCode())) {
                callBack.saveUserBean(result.getResult(), activity);//保存用户信息
                //显示欢迎回来提示语
                msg = "欢迎回来, " + result.getResult().getUser().getNickName() + "!";
                postShowMsg(activity, msg, h, Gravity.TOP);
                //检查是否需要绑定手机号
                checkNeedBindPhone(activity, h, callBack);
                //通知登录成功结果
                StartESAccountCenter.mCallBack.loginSuccess(result.getResult().getToken().getToken());
                return true;
            } else {
                if (result.getDescList().size() > 0) {
                    msg = ((JReason) result.getDescList().get(0)).getD();
                    postShowMsg(activity, msg, h);
                    //通知登录失败结果
                    StartESAccountCenter.mCallBack.loginFail(msg);
                } else {
                    msg = "网络请求失败，发生未知错误";
                    postShowMsg(activity, msg, h);
                    //通知登录失败结果,网络请求失败、未知错误
                    StartESAccountCenter.mCallBack.loginFail(msg);
                }
                if (isShow) {
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("VIEW_TYPE", 14);
                            intent.setClass(activity, ESAccountCenterActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                }
            }

        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return false;
    }

    /**
     * 修改密码后的处理
     * dealChangePwResult:
     * @param result
     * @param activity
     * @param h
     * @return boolean
     */
    public static boolean dealChangePwResult(EucApiResult<AuthBean> result, final Activity activity, final Handler h) {
        final CallBackImplAccount callBack = new CallBackImplAccount(activity, h);
        h.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
        try {
        	String msg;
            if ("0".equals(result.getResultCode())) {
                callBack.saveUserBean(result.getResult(), activity);//保存用户信息
                msg = "操作成功";
                postShowMsg(activity, msg, h);
                return true;
            } else {
                if (result.getDescList().size() > 0) {
                    msg = ((JReason) result.getDescList().get(0)).getD();
                    postShowMsg(activity, msg, h);
                } else {
                    msg = "网络请求失败，发生未知错误";
                    postShowMsg(activity, msg, h);
                }
            }

        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return false;
    }

    /**
     * 处理返回字符串结果的操作
     * dealStringResult:
     * @param result
     * @param activity
     * @param h
     * @return boolean
     */
    public static boolean dealStringResult(EucApiResult<String> result, final Activity activity, final Handler h) {
        @SuppressWarnings("unused")
        final CallBackImplAccount callBack = new CallBackImplAccount(activity, h);
        h.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
        try {
        	String msg;

            if ("0".equals(result.getResultCode())) {
            	msg = "操作成功";
                postShowMsg(activity, msg, h);
                return true;
            } else {
                if (result.getDescList().size() > 0) {
                    msg = ((JReason) result.getDescList().get(0)).getD();
                    postShowMsg(activity, msg, h);
                } else {
                    msg = "网络请求失败，发生未知错误";
                    postShowMsg(activity, msg, h);
                }
            }

        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return false;
    }

    /**
     * 校验返回结果
     * dealCheckResult:
     * @param result
     * @param activity
     * @param h
     * @return boolean
     */
    public static boolean dealCheckResult(EucApiResult<String> result, final Activity activity, final Handler h) {
        @SuppressWarnings("unused")
        final CallBackImplAccount callBack = new CallBackImplAccount(activity, h);
        h.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
        try {

            if ("0".equals(result.getResultCode())) {
                Message msg = h.obtainMessage();
                msg.what = 110; // 下一步
                msg.sendToTarget();

                return true;
            } else {
                if ("2001".equals(result.getResultCode())) {
                	String msg = "该名称已注册";
                    postShowMsg(activity, msg, h);
                } else if (result.getDescList().size() > 0) {
                	String msg = ((JReason) result.getDescList().get(0)).getD();
                    postShowMsg(activity, msg, h);
                } else {
                	String msg = "网络请求失败，发生未知错误";
                    postShowMsg(activity, msg, h);
                }
            }

        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return false;
    }

    /**
     * 修改个人信息适配退出和保存的情况
     * @param result
     * @param activity
     * @param h
     * @return boolean
     */
    public static boolean dealJUserResult(EucApiResult<JUser> result, final Activity activity, final Handler h) {
        @SuppressWarnings("unused")
        final CallBackImplAccount callBack = new CallBackImplAccount(activity, h);
        h.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
        try {
        	String msg;
            if ("0".equals(result.getResultCode())) {
                ESAccountCenterActivity.user_info = result.getResult();
                saveJUserBean(result.getResult(), activity);
                msg = "设置成功";
                postShowMsg(activity, msg, h);
                return true;
            } else {
                if (result.getDescList().size() > 0) {
                    msg = ((JReason) result.getDescList().get(0)).getD();
                    postShowMsg(activity, msg, h);
                } else {
                    msg = "网络请求失败，发生未知错误";
                    postShowMsg(activity, msg, h);
                }
            }

        } catch (Exception e) {
            Lg.e(e.toString());
            String msg = "网络请求失败，发生未知错误";
            postShowMsg(activity, msg, h);
        }
        return false;
    }

    /**
     * 判断是否需要绑定手机，显示绑定提醒
     * checkNeedBindPhone:
     * @param context
     * @param h
     * @param callBack
     * @return void
     */
    public static void checkNeedBindPhone(final Context context, Handler h, CallBackImplAccount callBack) {
        if (getSettings(context).getBoolean("KEY_FIRST_START", true)) {
            getSettings(context).edit().putBoolean("KEY_FIRST_START", false).commit();
        } else {
            AuthBean bean = callBack.getAuthBean(context);
            JUser user = bean.getUser();
            String mobile = user.getMobile();
            if (getSettings(context).getBoolean("needNotice", true) && mobile == null) {
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("VIEW_TYPE", 20);
                        intent.setClass(context, ESAccountCenterActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 显示提示信息
     * 
     * @param context
     * @param msg
     * @param h
     */
    public static void postShowMsg(final Context context ,final String msg, Handler h) {
        h.post(new Runnable() {
            @Override
            public void run() {
            	Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示提示信息,设置gravity
     * @param context
     * @param msg
     * @param h
     * @param gravity
     */
    public static void postShowMsg(final Context context, final String msg, Handler h,final int gravity) {
        h.post(new Runnable() {
            @Override
            public void run() {
                Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                t.setView(UIHelper.createToastView(context, msg));
                t.setGravity(gravity, 0, 50);
                t.show();
            }
        });
    }
    /**
     * 获取SharedPreferences
     * @param context
     * @return
     */
    public static SharedPreferences getSettings(Context context) {
        SharedPreferences preference = context.getSharedPreferences("needNotice", Context.MODE_PRIVATE);
        return preference;
    }
    
    /**
     * 由ticket校验token信息
     * getAuthBeanByTicket:
     * @param ticket 含ticket参数的url
     * @param _activity
     * @return AuthBean
     */
    public static AuthBean getAuthBeanByTicket(String ticket, Activity _activity) {
        try {
            EucApiResult<AuthBean> result =
                    AuthAPI.validateServiceTicket(getTicket(ticket), null, _activity);
            if ("0".equals(result.getResultCode())) {
                return result.getResult();
            }
        } catch (EucAPIException e) {
            Lg.e(e.toString());
        }
        return null;
    }

    /**
     * 从url中解析ticket
     * getTicket:
     * @param s
     * @return String
     */
    public static String getTicket(String s) {
        int start = s.indexOf("ticket=") + "ticket=".length();
        String temp = s.substring(start);
        int end = temp.indexOf("&");
        if (end != -1) {
            temp = temp.substring(0, end);
        }
        return temp;
    }

    /**
     * 读取properties中的值.
     * readPropertiesValue:
     * @param _context
     * @param key
     * @return String
     */
    public static String readPropertiesValue(Context _context, String key) {
        Lg.i("Properties key : " + key);
        return SdkConfig.getAppInfoValue(key);
    }

    /**
     * 将传入的map参数按key由小到大的顺序排列为字符串，作为签名用的待加密字符串
     * getStringForSign:
     * @param params
     * @return String
     */
    @SuppressWarnings("rawtypes")
    public static String getStringForSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        TreeMap<String, String> treeMap = new TreeMap<String, String>(params);
        if (treeMap != null) {
            Iterator iter = treeMap.entrySet().iterator();
            while (iter.hasNext()) {
                @SuppressWarnings("unchecked")
                Map.Entry<String, String> entity = (Entry<String, String>) iter.next();
                if (entity.getKey() != null && entity.getValue() != null) {
                    sb.append(entity.getKey()).append("=").append(String.valueOf(entity.getValue())).append("&");
                }
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }
    
    /**
     * 保存JUser信息
     * saveJUserBean:
     * @param newBean
     * @param context
     * @return void
     */
    public static void saveJUserBean(JUser newBean, Context context) {
        String gsonStr = GsonUtil.toJson(newBean);
        FileHelper.writeFile(Constant.getJuserInfoFile(context), gsonStr);
        FileHelper.writeFile(Constant.getSDJUserInfoFile(), gsonStr);
    }
    /**
     * 获取JUser信息
     * getJUserBean:
     * @param _activity
     * @return JUser
     */
    public static JUser getJUserBean(Context _activity) {
        String gsonStr = FileHelper.readFile(Constant.getJuserInfoFile(_activity));
        if (gsonStr == null || "".equals(gsonStr)) {
            gsonStr = FileHelper.readFile(Constant.getSDJUserInfoFile());
            if (gsonStr == null || "".equals(gsonStr)) {
                return null;
            }
        }

        return GsonUtil.fromJson(gsonStr, JUser.class);
    }

    /**
     * 构建支付url
     * @param _activity
     * @param redirectURL
     * @return
     */
    public static String buildPayUrl(Context _activity, String redirectURL) {
        String[] tokenArray = getToken(_activity);
        if (tokenArray == null) {
            tokenArray = new String[] { "", "" };
        }
        String url = "";
        try {
            url =
                    "http://pay.account-center.example/module/payTrade.e?" + "EASOUTGC=" + tokenArray[0] + "&U=" + tokenArray[1] + "&redirectUrl="
                            + URLEncoder.encode("http://pay.account-center.example/module/trade.e?" + redirectURL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Lg.e(e.toString());
        }
        return url;
    }
    
    /**
     * 获得token和U信息
     * getToken:
     * @param _activity
     * @return String[]
     */
    public static String[] getToken(Context _activity) {
        String[] tokenArray = null;
        String gsonStr = FileHelper.readFile(Constant.getLoginInfoFile(_activity));
        if (gsonStr == null || "".equals(gsonStr)) {
            gsonStr = FileHelper.readFile(Constant.getSDLoginInfoFile());
            if (gsonStr == null || "".equals(gsonStr)) {
                return tokenArray;
            }
        }

        AuthBean user_info = GsonUtil.fromJson(gsonStr, AuthBean.class);
        if (user_info == null || user_info.getToken() == null || "".equals(user_info.getToken().getToken())) {
            return tokenArray;
        }

        EucUCookie eucUCookie = user_info.getU();
        String u = "";
        if (eucUCookie != null) {
            u = eucUCookie.getU();
        }
        tokenArray = new String[] { user_info.getToken().getToken(), u };
        return tokenArray;
    }
    
    /**
     * URL转码
     * encoder:
     * @param str
     * @return String
     */
    public static String encoder(String str) throws UnsupportedEncodingException {
        return URLEncoder.encode(str, "UTF-8");
    }

    /**
     * 计算字符串长度，中文字符计为2，其他字符计为1
     * uniLength:
     * @param value
     * @return int
     */
    public static int uniLength(String value) {
        int valueLength = 0;

        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            char temp = value.charAt(i);

            // 判断是否为中文字符
            if (isChinese(temp)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 检查文本是否全部为半角字符
     * isHalfChar:
     * @param str
     * @return boolean
     */
    public static boolean isHalfChar(String str) {
        boolean result = false;
        if (str == null) {
            return false;
        }
        String regex = "[\\u0000-\\u00FF]+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        result = m.matches();
        return result;
    }

    /**
     * 判断是否为汉字
     * @param c
     * @return
     */
    private static final boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == UnicodeBlock.GENERAL_PUNCTUATION
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * 获得普通图片
     * getBitmap:
     * @param context
     * @param fileName
     * @return Bitmap
     */
    public static Bitmap getBitmap(Context context, String fileName) {
        InputStream is = null;
        AssetManager am = context.getAssets(); // 获得apk global的asset manager
        Bitmap bitmap = null;
        try {
            is = am.open(fileName);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888; // 创建一个位图格式在ARGB中的每个像素是8位的位图。
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            bitmap = BitmapFactory.decodeStream(is, null, opt); // 从流中获得bitmap

        } catch (IOException e) {
            Lg.e(e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Lg.e(e.toString());
                }
                is = null;
            }
        }
        return bitmap;
    }

    /**
     * 获得9图的Drawable
     * getNinePatchDrawable:
     * @param context
     * @param fileName
     * @return Drawable
     */
    public static NinePatchDrawable getNinePatchDrawable(Context context, String fileName) {
        AssetManager am = context.getAssets(); // apk global asset manager
        InputStream is = null;
        Bitmap bitmap = null;
        NinePatchDrawable drawable = null;

        try {
            if (fileName.contains(".9")) {
                is = am.open(fileName);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPreferredConfig = Bitmap.Config.ARGB_8888; // 创建一个位图格式在ARGB中的每个像素是8位的位图。
                opt.inPurgeable = true;
                opt.inInputShareable = true;

                bitmap = BitmapFactory.decodeStream(is, null, opt); // 从流中获得bitmap

                byte[] np = bitmap.getNinePatchChunk();
                drawable = new NinePatchDrawable(bitmap, np, new Rect(), null);

            } else {
                return null;
            }
        } catch (IOException e) {
            Lg.e(e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Lg.e(e.toString());
                }
                is = null;
            }
        }
        return drawable;
    }
    
    /**
     * 获取当前应用中的meta-data
     * 
     * @param item
     * @param context
     * @return
     */
    public String getQN(String item, Context context) {
        String qnStr = "";
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            qnStr = appInfo.metaData.getString("UMENG_CHANNEL");

        } catch (Exception e) {
            Lg.e(e.toString());
            qnStr = "none";
        }
        return qnStr;
    }
    
    /**
	 * PaySDK 网络访问接口参数时，所需要传递的 WebViewClient 对应的 item.
	 * getPaySDKWebViewAgent:
	 * @return Map<String,String>
	 */
	public static Map<String, String> getPaySDKWebViewAgent() {
		Map<String, String> extraHeaders = new HashMap<String, String>();
		//设置 WebViewClient 头信息属性
		extraHeaders.put("App-Agent", "AndroidSDKDemoPay");
		return extraHeaders;
	}
	
	/**
	 * AccountSDK 网络访问接口参数时，所需要传递的 WebViewClient 对应的 item.
	 * getAccountSDKWebViewAgent:
	 * @return Map<String,String>
	 */
	public static Map<String, String> getAccountSDKWebViewAgent() {
		Map<String, String> extraHeaders = new HashMap<String, String>();
		//设置 WebViewClient 头信息属性
		extraHeaders.put("App-Agent", "AndroidSDKDemoAccount");
		return extraHeaders;
	}
	
	/**
	 * 生成指定随机数长度的随机数
	 * getRandomString:
	 * @param n
	 * @return String
	 */
	public static String getRandomString(int n) {
		String baseData = "0123456789";
		Random random = new Random();
		StringBuffer sData = new StringBuffer();
		for (int i = 0 ; i < n; i++) {
			int number = random.nextInt(baseData.length());
			sData.append(baseData.charAt(number));
		}
		return sData.toString();
	}
}
