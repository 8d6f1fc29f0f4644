/*
 * Popup for changing the account's security question and answer. Each of the two question labels
 * keeps a 1-based question index in its tag, chosen from a dialog that lists ten string resources
 * loaded in the constructor. toChangeSecret checks the inputs, sends both indexes and both answers
 * through HttpLogin.changeSecret inside an AsyncTaskNet task, then shows the outcome. On a nonzero
 * result, the reply's requestid picks the question shown in the old-question label through
 * setQuestion, and any reply msg is shown in a CommTipPop.
 */
package com.miletro.zjh.pop.hall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChangeSecret extends BasePop implements OnClickListener{

	/**
	 * List position i corresponds to tag value i + 1 on the question labels.
	 */
	private List<String> questionStr = new ArrayList<String>();
	private Activity ctx;

	private TextView question_old;
	private TextView question_new;
	private EditText answer_old;
	private EditText answer_new;

	private Button cancel,sure;
	

	public ChangeSecret(Activity ctx) {
		super(true, true);
		this.ctx = ctx;
		// ctx must be assigned before addQuestion, since addQuestion reads string resources
		// through it.
		addQuestion();
	}

	@Override
	protected void setWH() {
		width =  LinearLayout.LayoutParams.WRAP_CONTENT;
		height =  LinearLayout.LayoutParams.WRAP_CONTENT;
		
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_change_secret;
	}

	@Override
	protected void initView(View view) {

		question_old = (TextView) view.findViewById(R.id.question_old);
		question_old.setOnClickListener(this);
		question_old.setClickable(true);
		question_old.setFocusable(true);
		// The tag starts at 1, so toChangeSecret always finds an Integer tag even if the user
		// never opens the question dialog.
		question_old.setTag(1);
		question_old.setText(GameApp.instance().getResources().getString(R.string.ques1_old));
		
		question_new = (TextView) view.findViewById(R.id.question_new);
		question_new.setOnClickListener(this);
		question_new.setClickable(true);
		question_new.setFocusable(true);
		question_new.setTag(1);
		question_new.setText(GameApp.instance().getResources().getString(R.string.ques1_new));

		answer_old = (EditText) view.findViewById(R.id.answer_old);
		
		answer_new = (EditText) view.findViewById(R.id.answer_new);
		
		cancel = (Button) view.findViewById(R.id.cancel);
		sure = (Button) view.findViewById(R.id.sure);
		
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		
		// Both buttons share the touch listener supplied by GameApp.
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		sure.setOnTouchListener(GameApp.instance().getTouchListener());

	}
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Like BroadPop, the popup is shown on the activity's decor view, but here with the
		// caller's gravity and offsets.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	

	public void onClick(View v) {
		
		int id = v.getId();
		switch (id) {
		case R.id.sure://确定、
			toChangeSecret();
			break;
		case R.id.cancel://取消
			
			dismiss();
			
			break;
		case R.id.question_old://旧问题
			
			showDialog(question_old);
			
			break;
		case R.id.question_new://新问题

			showDialog(question_new);
			
			break;

		default:
			break;
		}

	}

	/**
	 * The dialog's which is 0-based and the tag is stored 1-based; picking the third item sets the
	 * label's text to questionStr.get(2) and its tag to 3.
	 */
	private void	showDialog(final TextView view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.ques_new))
		.setItems(questionStr.toArray(new String[0]), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				view.setText(questionStr.get(which));
				view.setTag(which + 1);
			}
		}).create().show();
	}
	
	private void	addQuestion() {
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

	private void toChangeSecret() {
		
		// The casts rely on every tag being an Integer, which initView, showDialog and setQuestion
		// all ensure.
		final int id_old = (Integer) question_old.getTag();
		final String answerOld = answer_old.getText().toString().trim();
		final int id_new = (Integer) question_new.getTag();
		final String answerNew = answer_new.getText().toString().trim();
		
		// Checks run in this order: new question index, then a non-empty new answer, then a length
		// limit of 30 on both trimmed answers. The old answer may be empty.
		if (id_new == 0) {
			
			ToastUtil.showMessage(ctx.getResources().getString(R.string.ques_new));
			
		}else if(answerNew.equals("") || answerNew == null){
			
			ToastUtil.showMessage(ctx.getResources().getString(R.string.ques_newanswer));
			
		}else{
			
			// For example, a 31-character old answer shows the questionStr16 toast and returns
			// without any request.
			if(answerOld.length() > 30 || answerNew.length() > 30){
				ToastUtil.showMessage(ctx.getResources().getString(R.string.questionStr16));
				return;
			}
			
			// The request is made in onThreadRun and its string reply is handled in onAfterUIRun.
			// changeSecret receives the new answer before the old answer.
			AsyncTaskNet.start(ctx, "", true,new AsyncTaskEneity() {

				@Override
				public String onThreadRun() {

					return HttpLogin.changeSecret(id_old, id_new, answerNew, answerOld);
				}

				@Override
				public void onAfterUIRun(String res) {

					LogUtil.d("password", "  res:" + res);

					try {

						if(res == null){
							
							ToastUtil.showMessage(ctx.getResources().getString(R.string.ques_newanswer_fail));
							
						}else{
							
							JSONObject js = new JSONObject(res);
							// A reply without "result" defaults to -1, so it is treated as a
							// failure.
							int result = js.optInt("result", -1);

							if(result == 0){
								
								ToastUtil.showMessage(ctx.getResources().getString(R.string.ques_newanswer_succ));
								
							}else{

								// A missing "requestid" yields 0, which setQuestion ignores.
								int id = js.optInt("requestid", 0);
								
								setQuestion(id);
								
							}
							
							// Any server msg is shown, whether the change succeeded or failed.
							String msg = js.optString("msg", null);
							if(msg != null){
								new CommTipPop(ctx, msg, false).show();
							}

						}

					} catch (Exception e) {
						// JSON parse errors are only printed; the user sees no toast for them.
						e.printStackTrace();
					}

				}
			});
		}
		
	}
	
	public void setQuestion(int id) {
		// ignore ids outside the question list (e.g. a missing "requestid")
		if (id < 1 || id > questionStr.size()) {
			return;
		}
		// id is 1-based, so id 3 shows questionStr.get(2) and puts 3 back into the tag for the
		// next submit.
		question_old.setText(questionStr.get(id - 1));
		question_old.setTag(id);
	}
}
