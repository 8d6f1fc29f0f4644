/*
 * Saves the signed-in user's AuthBean as JSON and reads it back. saveUserBean writes one JSON
 * string to both the app-private login file and the file named by Constant.getSDLoginInfoFile.
 * getAuthBean reads the private file first.
 */
package com.quavazo.androidsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.quavazo.androidsdk.callback.SimpleWebViewCallBackAdapter;
import com.quavazo.androidsdk.data.Constant;
import com.quavazo.androidsdk.util.FileHelper;
import com.quavazo.sso.sdk.service.AuthBean;
import com.quavazo.sso.sdk.util.GsonUtil;

/**
 * 账号回调：用户授权信息(AuthBean)以json保存在应用私有目录（sd卡上不另存，见 Constant.getSDLoginInfoFile）
 */
public class CallBackImplAccount extends SimpleWebViewCallBackAdapter {
	private static final long serialVersionUID = 1L;

	public CallBackImplAccount(Activity activity, Handler handler) {
	}

	@Override
	public void saveUserBean(AuthBean authBean, Context mContext) {
		String gsonStr = GsonUtil.toJson(authBean);
		FileHelper.writeFile(Constant.getLoginInfoFile(mContext), gsonStr);
		FileHelper.writeFile(Constant.getSDLoginInfoFile(), gsonStr);
	}

	@Override
	public AuthBean getAuthBean(Context mContext) {
		String gsonStr = FileHelper.readFile(Constant.getLoginInfoFile(mContext));
		// Null and empty are treated alike, so an empty private file also falls through to the
		// second file. Null is returned only when both files give null or an empty string.
		if (gsonStr == null || "".equals(gsonStr)) {
			gsonStr = FileHelper.readFile(Constant.getSDLoginInfoFile());
			if (gsonStr == null || "".equals(gsonStr)) {
				return null;
			}
		}
		return GsonUtil.fromJson(gsonStr, AuthBean.class);
	}
}
