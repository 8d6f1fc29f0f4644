/*
 * A full-screen password recovery popup. The player picks a security question, types the answer,
 * the account and a new password, and submits. The question's 1-based index is kept as the
 * question view's tag. toFindPwd checks the fields, then sends index, account, answer and new
 * password on a background task. On success it logs in through ActLogin with the account and
 * password returned by the server and closes. On failure it can switch the shown question to the
 * one the server names. A server msg is shown in either case.
 */
package com.miletro.zjh.pop.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.ActLogin;
import com.miletro.zjh.R;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FindPasswordPop extends BasePop implements View.OnClickListener {
	private TextView question;//问题
	private EditText answer,account,new_pwd;
	private ActLogin ctx;
	private Button cancel,sure;
	private List<String> questionStr = new ArrayList<String>();
	/**
	 * ctx must be set before addQuestion, which reads the question strings from its resources.
	 */
	public FindPasswordPop(ActLogin ctx) {
		super(true,true);
		this.ctx = ctx;
		addQuestion();
	}
	@Override
	protected void setWH() {	
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}
	@Override
	protected int getLayout() {
		return R.layout.pop_find_password;
	}
	@Override
	protected void initView(View view) {
		question = (TextView)view.findViewById(R.id.question);
		question.setOnClickListener(this);
		question.setClickable(true);
		question.setFocusable(true);
		// The tag starts at 1, so a submit with no pick uses question id 1.
		question.setTag(1);
		account  = (EditText)view.findViewById(R.id.account);
		answer   = (EditText)view.findViewById(R.id.answer);
		new_pwd  = (EditText)view.findViewById(R.id.new_pwd);
		cancel   = (Button)view.findViewById(R.id.cancel);
		sure= (Button)view.findViewById(R.id.sure);
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		sure.setOnTouchListener(GameApp.instance().getTouchListener());
	}
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Unlike the market popup, the given gravity and offsets are passed through, anchored on
		// the login activity's decor view.
		pop.showAtLocation(ctx.getWindow().getDecorView(),gravity, x, y);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.sure://确定找回密码
			toFindPwd();
			break;
		case R.id.cancel://取消
			dismiss();
			break;
		case R.id.question://切换密码问题
			showDialog();
			break;
		}
	}
	
	//切换密码问题列表选择
	private void showDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		dialog.setTitle(ctx.getResources().getString(R.string.questionStr)).
		setItems(questionStr.toArray(new String[0]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				question.setText(questionStr.get(which));
				//问题索引id为1，2，3---，由于列表是从0开始的，所以索引id为which+1
				question.setTag(which+1);
			}
		}).create().show();
	}
	
	/**
	 * Adds ten questions, so dialog positions 0 to 9 map to tags 1 to 10.
	 */
	private void addQuestion(){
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
	
	//找回密码
	private void toFindPwd(){
		// The tag is always an Integer set in this class, so its string form parses back to the
		// id.
		final int id = Integer.parseInt(question.getTag().toString());//密码问题
		final String answerStr = answer.getText().toString().trim();//回答问题答案
		final String accuontStr = account.getText().toString().trim();//账号
		final String new_pw = new_pwd.getText().toString().trim();//新密码
		// Checks run in order and stop at the first failure. The inputs are trimmed first, so an
		// answer of spaces counts as empty.
		if (id == 0){
			ToastUtil.showMessage(ctx.getResources().getString(R.string.questitle));
			return ; 
		}
		if (answerStr == null || answerStr.equals("")){
			ToastUtil.showMessage(ctx.getResources().getString(R.string.ques_write_answer));
			return ; 
		}
		if (accuontStr == null || accuontStr.equals("")){
			ToastUtil.showMessage(ctx.getResources().getString(R.string.ques_write_accu));
			return ; 
		}
		if (new_pw == null || new_pw.equals("")){
			ToastUtil.showMessage(ctx.getResources().getString(R.string.ques_not_pwd));
			return ; 
		}
		if (answerStr.length() > 30){
			ToastUtil.showMessage(ctx.getResources().getString(R.string.questionStr16));
			return ; 
		}
		// A new password of "abc12" (5 characters) is rejected here; 6 or more passes.
		if (new_pw.length() < 6){
			ToastUtil.showMessage(ctx.getResources().getString(R.string.questionStr12));
			return ; 
		}
		AsyncTaskNet.start(ctx, ctx.getResources().getString(R.string.be_being_load), true, new AsyncTaskNet.AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				return HttpLogin.findPwd(id, accuontStr, answerStr, new_pw);
			}
			
			@Override
			public void onAfterUIRun(String res) {
				try {
					if (res == null){
						ToastUtil.showMessage(ctx.getResources().getString(R.string.find_pwd_fail));
					}else{
						JSONObject js  = new JSONObject(res);
						int result = js.optInt("result", -1);
						if (result == 0){
							String account = js.optString("account", null);
							String password = js.optString("password", null);
							ctx.login(account, password);
							ToastUtil.showMessage(ctx.getResources().getString(R.string.find_pwd_succ));
							dismiss();
						}else{
							// A non-zero requestid names the question the server expects.
							// setQuestion shows it, and an id outside 1 to 10 throws, which the
							// catch below swallows.
							int id =  js.optInt("requestid", 0);
							if (id != 0){
								//如果是类型问题输入错误,明细返回
								setQuestion(id);
							}
						}
						// Runs after both the success and failure branches, so a server message
						// pops up even after a successful login.
						String msg = js.optString("msg", null);
						if (msg != null){
							new CommTipPop(ctx,msg,false).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//设置密码问题
	public void setQuestion(int id){
		// id is 1-based, so id 3 shows questionStr.get(2) and stores tag 3.
		question.setText(questionStr.get(id-1));
		question.setTag(id);
	}
	
	
}
