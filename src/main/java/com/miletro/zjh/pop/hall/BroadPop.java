/*
 * Full-screen popup for sending a broadcast message through the hall socket, which costs one unit
 * of tool 4. initView wires the send button and the keyboard's editor action to sendBorad, and
 * four text views that only close the popup. Every show attaches a fresh BroadAdapter to the list.
 * sendBorad checks the tool count before the text, so a user with no units gets the no-card
 * message even when the text box is empty.
 */
package com.miletro.zjh.pop.hall;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.miletro.zjh.EditTextFilter;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.BroadAdapter;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;

public class BroadPop extends BasePop implements OnClickListener{

	private ListView broad_list;
	private TextView send_bt;
	private EditText broad_edit;
	private TextView text1, text2, text3, text4;
	private Activity act;
	public BroadPop(Activity act) {
		super(false, true);
		this.act = act;
	}

	@Override
	protected void setWH() {
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		height = LinearLayout.LayoutParams.MATCH_PARENT;
		
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_broad_view;
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity and offsets passed in are ignored; the popup is always centred on the
		// activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void show() {
		
		super.show();
		// A new adapter is set on each show rather than once in initView.
		broad_list.setAdapter(new BroadAdapter());
	}

	@Override
	protected void initView(View view) {
		
		broad_list = (ListView) view.findViewById(R.id.broad_list);
		send_bt = (TextView) view.findViewById(R.id.send_bt);
		broad_edit = (EditText) view.findViewById(R.id.broad_edit);
		send_bt.setOnClickListener(this);
		
		
		text1 = (TextView) view.findViewById(R.id.text1);
		text2 = (TextView) view.findViewById(R.id.text2);
		text3 = (TextView) view.findViewById(R.id.text3);
		text4 = (TextView) view.findViewById(R.id.text4);
		
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		
		broad_edit.setOnEditorActionListener(new OnEditorActionListener() {  
	          
	        //重写此方法  
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
	            // Either the IME send action or a key event carrying key code 6 triggers a send.
	            if (actionId == EditorInfo.IME_ACTION_SEND  
	                    || (event != null && event.getKeyCode() == 6)) {  
	            	sendBorad();  
	              
	            }  
	              
	            // Returning false leaves the action unconsumed, so the default editor handling
	            // still runs after sendBorad.
	            return false;  
	        }  
	    });  
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_bt://发送
			
			sendBorad();
			
			break;
		// The four text views all behave the same and only dismiss the popup.
		case R.id.text1:
			
			dismiss();
			
			break;
		case R.id.text2:
			
			dismiss();
			
			break;
		case R.id.text3:
			
			dismiss();
			
			break;
		case R.id.text4:
			
			dismiss();
			
			break;

		default:
			break;
		}
	}
	
	public void sendBorad(){
		String text = broad_edit.getText().toString();
		// The empty check below applies to the filtered text, not the raw input.
		text = EditTextFilter.StringFilter(text);
		if (SelfInfo.instance().getToolNum(4) > 0) {
			
			if (text != null && text.length() > 0) {//文本框有内容
				
				// One unit of tool 4 is deducted locally before the broadcast goes out. The
				// message is the player's own name, then ": ", then the text.
				SelfInfo.instance().addToolNum(4, -1);
				GameApp.instance().hallSoc.sendBroadcast(SelfInfo.instance().name + ": " + text);
				dismiss();
				ToastUtil.showMessage(act.getResources().getString(R.string.send_broad_succ));
				
			}else{
				

				ToastUtil.showMessage(act.getResources().getString(R.string.write_broad_cont));
				
			}
		}else{
			
			ToastUtil.showMessage(act.getResources().getString(R.string.you_not_trumpetcard));
			
		}
	}
}
