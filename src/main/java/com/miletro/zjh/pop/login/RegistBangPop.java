/*
 * Collects an account, a password and its confirmation, a security question and its answer, then
 * either registers a new account or binds the current one, depending on the isRegist flag given at
 * construction. A submit click runs the four static checks in order and sends the request through
 * AsyncTaskNet only if all of them pass. The reply JSON decides between logging in through the
 * host activity and showing the server's message. The question label's tag is the state shared by
 * the picker dialog and the submit step: 0 means nothing picked, and 1 to 10 is the chosen
 * question.
 */
package com.miletro.zjh.pop.login;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.ActLogin;
import com.miletro.zjh.R;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.task.TaskSystemActivity;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegistBangPop extends BasePop implements OnClickListener{
	
	private EditText account_edit;//账号
	private EditText psd_edit;//密码
	private EditText secret_edit;//密保
	private EditText psd_edit_confirm;//密码确认
	/**
	 * Its tag holds the chosen question number: initView sets it to 0 and showDialog sets it to
	 * the picked position plus one.
	 */
	private TextView secret_question;//密保问题
	private Button sure;//确定
	
	private Activity ctx;
	private boolean isRegist;
	private TextView reg_text;
	/**
	 * The ten question texts, filled once in the constructor; the dialog lists them in this order,
	 * so position i maps to question number i+1.
	 */
	private List<String> questionStr = new ArrayList<String>();

	
	public RegistBangPop(Activity act,boolean isRegist) {
		super(true, true);
		this.ctx = act;
		this.isRegist = isRegist;
		pop.setAnimationStyle(R.style.pop_anim_top);
		pop.update();
		// Must run after ctx is assigned, because every text is read from ctx's resources.
		addQuestion();
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
		
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_regist;
	}

	@Override
	protected void initView(View view) {
		account_edit = (EditText) view.findViewById(R.id.account_edit);
		psd_edit = (EditText) view.findViewById(R.id.psd_edit);
		reg_text = (TextView) view.findViewById(R.id.reg_text);
		secret_edit = (EditText) view.findViewById(R.id.secret_edit);
		secret_question = (TextView) view.findViewById(R.id.secret_question);
		secret_question.setTag(0);
		secret_question.setOnClickListener(this);
		secret_question.setClickable(true);
		secret_question.setFocusable(true);
		psd_edit_confirm = (EditText) view.findViewById(R.id.psd_edit_confirm);
		sure = (Button) view.findViewById(R.id.sure);
		sure.setOnClickListener(this);
		sure.setOnTouchListener(GameApp.instance().getTouchListener());
		
	}
	@Override
	public void show() {
		// Both modes use the same layout; only the title and button texts are swapped here before
		// the popup is shown.
		if(isRegist){
			reg_text.setText(ctx.getResources().getString(R.string.bt_regist));
			sure.setText(ctx.getResources().getString(R.string.immediately_register));
		}else{
			reg_text.setText(ctx.getResources().getString(R.string.accu_bd));
			sure.setText(ctx.getResources().getString(R.string.immediately_bd));
		}
		super.show();
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y){
		super.showAtLocation(gravity, x, y);
		// Anchors the popup to the host activity's decor view so it can cover the whole window.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.sure:
		    regist();
			break;
		case R.id.secret_question:
			showDialog(secret_question);
			break;
		default:
			break;
		}
	}
	private void showDialog(final TextView view) {
		Builder builder = new Builder(ctx);
		String trim = ctx.getResources().getString(R.string.questionStr);
		builder.setTitle(trim).setItems(questionStr.toArray(new String[0]), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				view.setText(questionStr.get(which));
				// Stored as which+1 so that 0 keeps meaning no choice: picking the third entry
				// (which is 2) stores tag 3, which regist sends to the server as the question id.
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
	private void regist() {
		final String acc = account_edit.getText().toString();
		final String psd = psd_edit.getText().toString();
		String confirm = psd_edit_confirm.getText().toString();
		final String answer = secret_edit.getText().toString().trim();
		final int questionId  = (Integer) secret_question.getTag();
		// The && chain stops at the first failing check, so the user sees one toast at a time, for
		// the first bad field only.
		if(checkRegAcc(acc) && checkRegPsd(psd) && checkRegConfirm(psd, confirm) && checkSecret(questionId, answer)){
			AsyncTaskNet.start(ctx, R.string.tip_wait, false, new AsyncTaskEneity() {
						
				@Override
				public String onThreadRun() {
					if(isRegist){
						return HttpLogin.regist(acc, psd, questionId,answer);
					}else{
						return HttpLogin.bindAccount(acc, psd, questionId,answer);
					}
				}
				@Override
				public void onAfterUIRun(String res) {
					try {
						// A null or empty reply and any parse failure both end in the same
						// server-error toast.
						if(res!=null && !res.equals("")){
							JSONObject ret = new JSONObject(res);
							// A missing result key reads as -1, so only an explicit 0 counts as
							// success.
							int result = ret.optInt("result",-1);
							String msg = ret.optString("msg");
							if(result==0){
								// After a successful bind, TaskSystemActivity.setSystem4 is called
								// before logging in with the entered credentials; a fresh
								// registration skips it.
								if(!isRegist){
									TaskSystemActivity.setSystem4();
								}
								login(acc, psd);
							}else{
								// When the call fails and the server sends no message, nothing is
								// shown.
								if(msg!=null && msg.length()>0){
									new CommTipPop(ctx, msg, true).show();
								}
							}
						}else{
							//提示网络信号差
							ToastUtil.showMessage(ctx.getResources().getString(R.string.tip_server_error));
						}	
					} catch (Exception e) {
						//提示网络信号差
						ToastUtil.showMessage(ctx.getResources().getString(R.string.tip_server_error));
						e.printStackTrace();
					}
				}
			});
		}	
	}

	/**
	 * Closes this popup first, then hands the credentials to ActLogin.login; from any other
	 * activity it only closes.
	 */
	private void login(String account,String psd) {
		dismiss();
		if(ctx instanceof ActLogin){
			((ActLogin)ctx).login(account, psd);
		}
		
	}
	
	/**
	 * Accepts 5 to 15 characters: "abcd" fails with a toast and "abcde" passes. A null account
	 * returns false without any toast.
	 */
	public static boolean checkRegAcc(String account){
		boolean flag = false;
		if(account != null){
			if(account.length() >= 5 && account.length() <= 15){
				flag = true;
			}else {
				ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.questionStr11));
			}
		}
		return flag;
	}
	/**
	 * Same rule as checkRegAcc, but with a range of 6 to 15 characters.
	 */
	public static boolean checkRegPsd(String psd){
		boolean flag = false;
		if(psd != null){
			if(psd.length() >= 6 && psd.length() <= 15){
				flag = true;
			}else {
				ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.questionStr12));
			}
		}
		return flag;
	}
	
	/**
	 * Exact, case-sensitive match; a mismatch shows a toast, and a null on either side returns
	 * false silently.
	 */
	public static boolean checkRegConfirm(String psd,String confirm){
		boolean flag = false;
		if(psd != null && confirm != null){
			if(psd.equals(confirm)){
				flag = true;
			}else {
				ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.questionStr13));
			}
		}
		return flag;
	}
	/**
	 * Checks in order that a question is chosen (id not 0), that the answer is non-empty and that
	 * it has at most 30 characters; each failure shows its own toast and returns false.
	 */
	public static boolean checkSecret(int questionId,String answer){
		boolean flag = false;
		 if(questionId == 0){
			ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.questitle));
		}else if(answer == null || answer.equals("")){
			ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.ques_write_answer));
		}else if(answer.length() > 30){
			ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.questionStr16));
		}else{
			flag = true;
		}
		return flag;
	}
}
