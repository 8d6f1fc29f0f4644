/*
 * Collects a new account name, password, security question and answer, and binds them to the
 * signed-in user. The constructor loads ten question strings. initView wires the views and shows
 * the user's name and UID. The question view's tag holds the choice, where 0 means none. binding()
 * checks the inputs, and bangding() sends them through HttpLogin.bindAccount on a background task.
 * On a reply whose result is 0, it marks a task-system step, shows the server message and saves
 * the credentials before closing.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.task.TaskSystemActivity;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 帐号安全
 */
public class AccountSecurityPop extends BasePop implements View.OnClickListener {
    private Button pop_close, accountBtn;
    private EditText accountEdt, accountPsd, accountPsd2,
	    account_secret_answer;
    private TextView accountName, accountId, account_secret_question;
    /**
     * Trimmed inputs copied in binding(). The background request and login() read these fields
     * rather than the views, so binding() must run first.
     */
    private String acc, psd, answer;
    /**
     * The selected question's list index plus one; 0 means no question has been chosen yet.
     */
    private int questionId;
    private Activity ctx;

    /**
     * The dialog shows the items in this order, so a question's list position plus one is the id
     * sent to the server.
     */
    private List<String> questionStr = new ArrayList<String>();

    public AccountSecurityPop(Activity ctx) {
	super(true,true);
	// A fully transparent background, so only the layout's own drawing is visible around the
	// popup.
	ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
	pop.setBackgroundDrawable(dw);
	this.ctx = ctx;
	// This needs ctx for resource lookups, so it must come after the assignment above.
	addQuestion();
    }

    @Override
    protected void setWH() {
	width = LayoutParams.WRAP_CONTENT;
	height = LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayout() {
	return R.layout.pop_account_security;
    }

    @Override
    protected void initView(View view) {
	pop_close = (Button) view.findViewById(R.id.play_setting_close);
	pop_close.setOnClickListener(this);
	pop_close.setOnTouchListener(GameApp.instance().getTouchListener());

	accountBtn = (Button) view.findViewById(R.id.account_security_btn);
	accountBtn.setOnClickListener(this);
	accountBtn.setOnTouchListener(GameApp.instance().getTouchListener());

	accountEdt = (EditText) view.findViewById(R.id.account_security_account);

	accountName = (TextView) view.findViewById(R.id.account_security_name);
	accountName.setText(SelfInfo.instance().name);

	accountId = (TextView) view.findViewById(R.id.account_security_id);
	accountId.setText(SelfInfo.instance().getUID() + "");

	accountPsd = (EditText) view
		.findViewById(R.id.account_security_password);

	accountPsd2 = (EditText) view
		.findViewById(R.id.account_security_password2);

	account_secret_question = (TextView) view
		.findViewById(R.id.account_secret_question);
	account_secret_question.setOnClickListener(this);
	account_secret_question.setClickable(true);
	account_secret_question.setFocusable(true);
	// Starts at 0 so that binding() rejects a submit before a question is picked.
	account_secret_question.setTag(0);

	account_secret_answer = (EditText) view
		.findViewById(R.id.account_secret_answer);

    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
	super.showAtLocation(gravity, x, y);
	// Anchors the window to the activity's decor view after the base class has done its own setup.
	pop.showAtLocation(this.ctx.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
	int id = v.getId();
	switch (id) {
	case R.id.account_security_btn:
	    binding();
	    break;
	case R.id.play_setting_close:
	    this.dismiss();
	    break;
	case R.id.account_secret_question:
	    showDialog(account_secret_question);
	    break;

	default:
	    break;
	}
    }

    /**
     * Picking the item at index 2 sets the view's text to the third question and its tag to 3,
     * keeping 0 reserved for none.
     */
    private void showDialog(final TextView view) {
	AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
	builder.setTitle(ctx.getResources().getString(R.string.questionStr))
		.setItems(questionStr.toArray(new String[] {}),
			new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,
				    int which) {
				view.setText(questionStr.get(which));
				view.setTag(which+1);
			    }
			}).create().show();
    }

    private void addQuestion() {
	questionStr.add(ctx.getResources().getString(R.string.questionStr1));
	questionStr.add(ctx.getResources().getString(R.string.questionStr2));
	questionStr.add(ctx.getResources().getString(R.string.questionStr3));
	questionStr.add(ctx.getResources().getString(R.string.questionStr4));
	questionStr.add(ctx.getResources().getString(R.string.questionStr5));
	questionStr.add(ctx.getResources().getString(R.string.questionStr6));
	questionStr.add(ctx.getResources().getString(R.string.questionStr7));
	questionStr.add(ctx.getResources().getString(R.string.questionStr8));
	questionStr.add(ctx.getResources().getString(R.string.questionStr9));
	questionStr.add(ctx.getResources().getString(R.string.questionStr10));
    }

    /**
     * The checks run in order and only the first failure shows a toast. Account length must be 5
     * to 15 and password length 6 to 10, both after trimming. The two passwords must match, a
     * question must be chosen, and the answer must be 1 to 30 characters. For example, a
     * 3-character account reports only the account error, even if the password is also wrong.
     */
    private void binding() {
	acc = accountEdt.getText().toString().trim();
	psd = accountPsd.getText().toString().trim();
	String psd2 = accountPsd2.getText().toString().trim();
	// The tag is always an Integer here, because it is only set to 0 in initView and to which+1 in
	// the dialog.
	this.questionId = (Integer) account_secret_question.getTag();
	answer = account_secret_answer.getText().toString().trim();
	int actLength = acc.length();
	int psdLength = psd.length();
	if (actLength < 5 || actLength > 15) {
	    ToastUtil.showMessage(ctx.getResources().getString(
		    R.string.questionStr11));
	} else if (psdLength < 6 || psdLength > 10) {
	    ToastUtil.showMessage(ctx.getResources().getString(
		    R.string.questionStr12));
	    Toast.makeText(ctx, "", Toast.LENGTH_SHORT).show();
	} else if (!psd.equals(psd2)) {
	    ToastUtil.showMessage(ctx.getResources().getString(
		    R.string.questionStr13));
	} else if (questionId == 0) {
	    ToastUtil.showMessage(ctx.getResources().getString(
		    R.string.questionStr14));
	} else if (answer == null || answer.equals("")) {
	    ToastUtil.showMessage(ctx.getResources().getString(
		    R.string.questionStr15));
	} else if (answer.length() > 30) {
	    ToastUtil.showMessage(ctx.getResources().getString(
		    R.string.questionStr16));
	} else {
	    bangding();
	}

    }

    /**
     * Uses the acc, psd, questionId and answer fields set by binding(). onThreadRun does the
     * network call off the UI thread, and onAfterUIRun handles the returned string on the UI
     * thread.
     */
    public void bangding() {

	AsyncTaskNet.start(this.ctx, R.string.tip_wait, false,
		new AsyncTaskNet.AsyncTaskEneity() {

		    @Override
		    public String onThreadRun() {
			return HttpLogin.bindAccount(AccountSecurityPop.this.acc,
				AccountSecurityPop.this.psd, questionId, answer);
		    }

		    @Override
		    public void onAfterUIRun(String res) {
			try {
			    JSONObject ret = new JSONObject(res);
			    // A missing or non-numeric result becomes -1 and takes the failure branch. A reply
			    // that is not valid JSON is caught below, and the popup stays open.
			    int result = ret.optInt("result", -1);
			    String msg = ret.optString("msg");
			    if (result == 0) {
				TaskSystemActivity.setSystem4();
				// 帐号绑定成功
				new CommTipPop(ctx, msg, true).show();
				login(AccountSecurityPop.this.acc, AccountSecurityPop.this.psd);
			    } else {
				// A failure with an empty message shows nothing, so the user gets no feedback.
				if (msg != null && msg.length() > 0) {
				    // 提示绑定错误
				    new CommTipPop(ctx, msg, true).show();
				}
			    }
			} catch (Exception e) {
			    e.printStackTrace();
			}
		    }
		});
    }

    /**
     * Closes the popup, stores the field acc and the psd argument as the last login, and turns on
     * password remembering.
     */
    private void login(String account, String psd) {
	this.dismiss();
	SharedPreferenceUtil.saveLastLogin(acc, psd);
	SharedPreferenceUtil.setPsdRemember(true);
    }
    
    
}
