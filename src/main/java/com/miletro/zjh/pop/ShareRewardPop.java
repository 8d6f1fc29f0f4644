/*
 * A popup that asks for an invite code and claims the reward tied to it. Pressing sure with a
 * non-empty code closes the popup and sends the code, while cancel just closes it. The reply's
 * coin and gem amounts are added to SelfInfo, and its info message is shown in a tip popup.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpFeedback;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;

import org.json.JSONObject;

public class ShareRewardPop extends BasePop implements View.OnClickListener {
    private Activity ctx;
    public EditText invite_code;
    public Button notice_cancel,sure;
    public ShareRewardPop(Activity ctx) {
        super(true,true);
        this.ctx = ctx;
    }
    @Override
    protected int getLayout() {
        return R.layout.pop_reward_set;
    }
    @Override
    protected void setWH() {
        // The popup is sized by its layout content rather than by fixed dimensions.
        width = LayoutParams.WRAP_CONTENT;
        height = LayoutParams.WRAP_CONTENT;
    }
    @Override
    protected void initView(View view) {
    	invite_code = (EditText)view.findViewById(R.id.invite_code);
    	
    	notice_cancel = (Button)view.findViewById(R.id.notice_cancel);
    	notice_cancel.setOnClickListener(this);
    	
    	sure = (Button)view.findViewById(R.id.sure);
    	sure.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

		case R.id.sure:
			// An empty code keeps the popup open and shows the write_invite tip instead of sending
			// a request.
			if(invite_code.getText().length()>0){
	    		// The popup is dismissed before the request starts. onThreadRun still reads the
	    		// code from the same invite_code view.
	    		dismiss();
	    		Get_user_invite_reward();
    		}else{
    			new CommTipPop(ctx, ctx.getResources().getString(R.string.write_invite), true).show();
    		}
		    break;

		case R.id.notice_cancel:
			dismiss();
			break;
			
		default:
			break;
		
        }
    }
    @Override
    public void showAtLocation(int gravity, int x, int y) {
        super.showAtLocation(gravity, x, y);
        // Anchoring to the activity's decor view places the popup relative to the whole window.
        pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
    }
    private void Get_user_invite_reward(){
        AsyncTaskNet.start(ctx, R.string.tip_wait, false, new AsyncTaskNet.AsyncTaskEneity() {
            @Override
            public String onThreadRun() {
                return HttpFeedback.get_invite_reward(invite_code.getText().toString());
            }

            @Override
            public void onAfterUIRun(String res) {
                try {
                    if (res == null) {
                        new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.tip_server_error), true).show();
                    }else{
                    	JSONObject rewardres = new JSONObject(res);
                        // A reply without a result field defaults to 3, so it is handled as a
                        // failure.
                        int result = rewardres.optInt("result", 3);
                        String msg = rewardres.optString("info", ctx.getResources().getString(R.string.get_fail));
                        int coins = rewardres.optInt("coins", 0);
                        int gems = rewardres.optInt("gems", 0);
        				// Any coins and gems in the reply are added whatever the result is, and
        				// absent fields add 0. For example, {"result":0,"coins":500} raises coin
        				// by 500 and leaves zuan unchanged.
        				SelfInfo.instance().coin += coins;
        				SelfInfo.instance().zuan += gems;
        				// Only result 0 refreshes ActMain's money display. Both branches show the
        				// info message, or get_fail if there is none.
        				if(result == 0){
        					((ActMain) ctx).updateUMoney();
        					new CommTipPop(ctx, msg, true).show();
        				}else if(result != 0){
        					new CommTipPop(ctx, msg, true).show();
        				}
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
