/*
 * Lets the signed-in user change their password. It shows the user's name and UID and reads the
 * old password plus the new one twice. The new password must pass RegistBangPop's registration
 * checks before HttpLogin.modifyPsd runs on a background task. A result of 0 shows a success toast
 * and closes the popup. Any other result shows the server's message, if present, in a CommTipPop
 * and leaves the popup open so the user can retry.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.pop.login.RegistBangPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePasswordPop extends BasePop implements View.OnClickListener {
    private Button pop_close, changePsdBtn;
    private EditText oldpsd, psd1, psd2;
    private TextView changePsdName, changepsd_id;
    private String acc, psd;
    private Activity ctx;

    public ChangePasswordPop(Activity ctx) {
	super(true,true);
	// Transparent background, so only the layout is visible.
	ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
	pop.setBackgroundDrawable(dw);
	this.ctx = ctx;
    }

    @Override
    protected void setWH() {
	width = LayoutParams.WRAP_CONTENT;
	height = LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayout() {
	return R.layout.pop_change_psd;
    }

    @Override
    protected void initView(View view) {
	pop_close = (Button) view.findViewById(R.id.play_setting_close);
	pop_close.setOnClickListener(this);
	pop_close.setOnTouchListener(GameApp.instance().getTouchListener());

	changePsdBtn = (Button) view.findViewById(R.id.changepsd_btn);
	changePsdBtn.setOnClickListener(this);
	changePsdBtn.setOnTouchListener(GameApp.instance().getTouchListener());

	oldpsd = (EditText) view.findViewById(R.id.change_oldpsd);

	psd1 = (EditText) view.findViewById(R.id.changepsd_psd1);

	psd2 = (EditText) view.findViewById(R.id.changepsd_psd2);

	changePsdName = (TextView) view.findViewById(R.id.changepsd_name);
	changePsdName.setText(SelfInfo.instance().name);

	changepsd_id = (TextView) view.findViewById(R.id.changepsd_id);
	changepsd_id.setText(SelfInfo.instance().getUID() + "");
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
	super.showAtLocation(gravity, x, y);
	// Anchors the window to the activity's decor view after the base class has done its setup.
	pop.showAtLocation(this.ctx.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
	int id = v.getId();
	switch (id) {
	case R.id.play_setting_close:
	    this.dismiss();
	    break;
	case R.id.changepsd_btn:
	    changePsd();
	    break;
	default:
	    break;
	}
    }

    /**
     * Trims all three fields before validation, so leading or trailing spaces never reach the
     * server.
     */
    private void changePsd() {
	String oldPsdStr = oldpsd.getText().toString().trim();
	String psd1Str = psd1.getText().toString().trim();
	String psd2Str = psd2.getText().toString().trim();
	modify(oldPsdStr, psd1Str, psd2Str);
    }

    /**
     * Only the new password and its confirmation are checked locally. If either check fails, the
     * method returns without a request. The old password goes to the server unchecked.
     */
    public void modify(final String old_pw, final String new_pw,
	    final String new_pw_confirm) {
	if (!RegistBangPop.checkRegPsd(new_pw)) {
	    return;
	}
	if (!RegistBangPop.checkRegConfirm(new_pw, new_pw_confirm)) {
	    return;
	}

	AsyncTaskNet.start(ctx, R.string.tip_wait, true,
		new AsyncTaskNet.AsyncTaskEneity() {

		    @Override
		    public String onThreadRun() {
			return HttpLogin.modifyPsd(old_pw, new_pw);
		    }

		    @Override
		    public void onAfterUIRun(String res) {
			try {
			    JSONObject ret = new JSONObject(res);
			    // A missing result defaults to -1 and counts as failure.
			    int result = ret.optInt("result", -1);
			    String msg = ret.optString("msg");
			    // If the server sends an empty message on success, the local success string is
			    // shown instead.
			    if (result == 0) {
				// 成功
				if (msg != null && msg.length() > 0) {
				    ToastUtil.showMessage(msg);
				} else {
				    ToastUtil
					    .showMessage(ctx
						    .getResources()
						    .getString(
							    R.string.modification_success));
				}
				// Closes only on success, so the entered values stay available after a failure.
				dismiss();
			    } else {
				if (msg != null && msg.length() > 0) {
				    // 提示修改错误
				     new CommTipPop(ctx, msg, true).show();
				}
			    }
			} catch (Exception e) {
			    // If the reply cannot be parsed, nothing is shown and the popup stays open.
			    e.printStackTrace();
			}
		    }
		});
    }
}
