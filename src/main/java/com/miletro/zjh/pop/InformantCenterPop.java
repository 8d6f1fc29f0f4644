/*
 * A fixed-size report dialog for the user whose id is passed in as puid. Each of four checkboxes
 * keeps an int flag set to its own digit when checked or 0 when not. On confirm, the flags are
 * checked, joined into a digit string and sent with the free-text field on a background request.
 * The dialog then closes, and a tip popup on the activity reports the server's answer.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.Toast;

import com.miletro.zjh.R;
import com.miletro.zjh.net.http.HttpPurse;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;

import org.json.JSONObject;

public class InformantCenterPop extends BasePop implements View.OnClickListener{
	    private Button informant_sure;
	    private CheckBox head_law,text_law,private_transaction,other;
	    /**
	     * Each flag holds either 0 or its fixed digit (1, 2, 3, 4). oid starts at 4 because
	     * initView checks "other" by default before its listener is attached.
	     */
	    private int hid=0,tid=0,pid=0,oid=4;
	    private int puid;
	    /**
	     * Digit string of the checked categories, set by isType just before each request.
	     */
	    private String type;
	    private EditText other_text;
		private Activity ctx;
		public InformantCenterPop(Activity act,int puid) {
			super(false, true);
             ctx=act;
             this.puid=puid;
		}

		@Override
		protected void setWH() {
			width = GameApp.dip2px(300);
			height = GameApp.dip2px(260);
		}

		@Override
		protected int getLayout() {
			return R.layout.informant_view;
		}

		@Override
		protected void initView(View view) {
		       informant_sure=(Button)view.findViewById(R.id.informant_sure);
		       head_law=(CheckBox)view.findViewById(R.id.head_law);
		       text_law=(CheckBox)view.findViewById(R.id.text_law);
		       private_transaction=(CheckBox)view.findViewById(R.id.private_transaction);
		       other=(CheckBox)view.findViewById(R.id.other);
		       // This runs before the listener below is attached, so it does not change oid; the
		       // initial value 4 already matches.
		       other.setChecked(true);
		       other_text=(EditText)view.findViewById(R.id.other_text);
		       informant_sure.setOnClickListener(this);
		       head_law.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					if(isChecked){
						hid=1;
					}else{
						hid=0;
					}
				}
		    });
		       text_law.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					   if(isChecked){
					      tid=2;
					   }else{
						  tid=0;
					   }
				}
		    });
		       private_transaction.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					   if(isChecked){
					       pid=3;
					   }else{
						   pid=0;
					   }
				}
		    });
		        other.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					 if(isChecked){
					      oid=4;
						}else{
						   oid=0;
						}
				}
		    });
		}

		@Override
		public void show() {
			super.show();
		}
		@Override
		public void showAtLocation(int gravity, int x, int y) {
			// The caller's gravity and offsets are ignored; the dialog is always centred on the
			// activity.
			super.showAtLocation(Gravity.CENTER, 0,0);
			pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
		@Override
		public void onClick(View v) {
			 switch (v.getId()) {
			case R.id.informant_sure:
				// When "other" is checked, the only requirement is non-empty text. Otherwise at
				// least one of the other three boxes must be checked, so isType never sees all
				// flags at 0.
				if(oid==4){
					if(other_text.getText().length()<=0){
						// Duration 0 is Toast.LENGTH_SHORT.
						Toast.makeText(ctx,"请输入举报内容",0).show();
					}else{
				         isType();
				        GetInformantCenter(type);
				        // Dismissing right away is fine because the result tip is built on ctx,
				        // not on this popup.
				        this.dismiss();
					}
				}else{
					if(hid==0&&tid==0&&pid==0){
						Toast.makeText(ctx,"请勾选举报内容",0).show();
					}else{
					isType();
		            GetInformantCenter(type);
		            this.dismiss();
					}
				}
				break;

			default:
				break;
			}
			
		}
		/**
		 * Maps each of the 15 non-empty flag combinations to its digits in ascending order. For
		 * example, head_law and private_transaction checked with other unchecked gives hid 1, pid
		 * 3 and the type "13". If all flags are 0, type keeps its previous value.
		 */
		private void isType(){
			if(hid==1&&tid==0&&pid==0&&oid==0){
        		type="1";
        	}else if(hid==1&&tid==2&&pid==0&&oid==0){
             	type="12";
        	}else if(hid==1&&tid==2&&pid==3&&oid==0){
             	type="123";
        	}else if(hid==1&&tid==2&&pid==3&&oid==4){
             	type="1234";
        	}else if(hid==1&&tid==2&&pid==0&&oid==4){
             	type="124";
        	}else if(hid==1&&tid==0&&pid==3&&oid==0){
             	type="13";
        	}else if(hid==1&&tid==0&&pid==3&&oid==4){
             	type="134";
        	}else if(hid==1&&tid==0&&pid==0&&oid==4){
            	type="14";
        	}else if(hid==0&&tid==2&&pid==0&&oid==0){
                type="2";
        	}else if(hid==0&&tid==2&&pid==3&&oid==0){
             	type="23";
        	}else if(hid==0&&tid==2&&pid==3&&oid==4){
             	type="234";
        	}else if(hid==0&&tid==2&&pid==0&&oid==4){
             	type="24";
        	}else if(hid==0&&tid==0&&pid==3&&oid==0){
             	type="3";
        	}else if(hid==0&&tid==0&&pid==3&&oid==4){
            	type="34";
        	}else if(hid==0&&tid==0&&pid==0&&oid==4){
            	type="4";
        	}
        }
		private void GetInformantCenter(final String typeid) {
			AsyncTaskNet.start(ctx, null, false, new AsyncTaskNet.AsyncTaskEneity() {
				@Override
				public String onThreadRun() {
					// The text field's content is sent whether or not "other" is checked.
					return HttpPurse.get_infotmant_result(puid,typeid,other_text.getText().toString());
				}

				@Override
				public void onAfterUIRun(String res) {
					try {
						if (res == null) {
							new CommTipPop(ctx, ctx.getResources().getString(R.string.tip_server_error),true).show();
						} else {
							// A missing "result" key reads as 3, so it falls into the failure
							// branch; only 0 counts as success.
							int result =new   JSONObject(res).optInt("result", 3);
							if(result==0){
								new CommTipPop(ctx, ctx.getResources().getString(R.string.report_succ),true).show();
							}else if(result!=0){
								new CommTipPop(ctx, ctx.getResources().getString(R.string.report_fail),true).show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

	}); }}
