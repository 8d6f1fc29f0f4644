/*
 * Shows and edits the signed-in player's own profile in the user-info popup. showSelf fills the
 * popup from the cached SelfInfo singleton and then calls getSelfInfo, which fetches extended data
 * and stores it back on SelfInfo. submitUInfo sends the edited fields to the server and, when the
 * reply reports success, writes them into SelfInfo and the form through updateInfo. A new picture
 * is chosen through ActMain's pick dialog and is then passed to updateIcon(Drawable), which shows
 * it and uploads it as Base64 JPEG. Each request runs through AsyncTaskNet: onThreadRun returns
 * the response string and onAfterUIRun handles it, or null on failure.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.EditTextFilter;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.entity.UserExtendInfo;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.net.http.HttpUser;
import com.miletro.zjh.task.TaskSystemActivity;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.Base64Coder;
import com.tortator.util.ToastUtil;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class SelfInfoPop extends UserInfoPop {

	public SelfInfoPop(Activity ctx) {
		super(ctx);
	}

	@Override
	protected void initView(View view){
		super.initView(view);
		// The icon and the submit button both go to this popup's onClick, so tapping the picture
		// or submitting is handled by the superclass dispatch.
		icon.setOnClickListener(this);
		icon.setOnTouchListener(GameApp.instance().getTouchListener());
		edit_submit.setVisibility(View.VISIBLE);
		edit_submit.setOnClickListener(this);
		edit_submit.setOnTouchListener(GameApp.instance().getTouchListener());
	}
	
	public void showSelf(){
		// uid is set before the request starts because onAfterUIRun parses the reply against it.
		uid = SelfInfo.instance().getUID();
		switchItem(1);
		initPop(SelfInfo.instance().icon, SelfInfo.instance().name, SelfInfo.instance().getUID(), SelfInfo.instance().coin, SelfInfo.instance().zuan, SelfInfo.instance().sex, SelfInfo.instance().vip, SelfInfo.instance().accu);
		this.setVip(SelfInfo.instance().vip);
		
		showEditBg(false);
		
		// The popup first shows the cached values, and getSelfInfo refreshes them when the reply
		// arrives.
		getSelfInfo();
		
		show();
	}
	
	protected void getSelfInfo(){
		AsyncTaskNet.start(ctx, null, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpUser.getUserPartInfo(SelfInfo.instance().getUID());
			}
			
			@Override
			public void onAfterUIRun(String content) {
				try {
					// A null reply means the request failed, so a server-error tip is shown over
					// the current activity and nothing is updated.
					if (content == null) {
						new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.tip_server_error), true).show();
					}else{
						UserExtendInfo info = new UserExtendInfo();
						info.parse(content, uid);
						// The parsed info is kept on the singleton so that other screens reading
						// SelfInfo see the same data.
						SelfInfo.instance().selfInfo = info;
						updateUserExtendInfo(info);
						ActMain.instance.updateUMoney();
						
						isCheckRadio(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
	@Override
	protected void submitUInfo(){
		String textnick = u_nick.getText().toString();
		String contact = edit_contact.getText().toString();
		String addr = edit_addr.getText().toString();
		String qianming = edit_qianming.getText().toString();
		
		// The nickname is filtered and then stripped of every space, so " Ann Lee " becomes
		// "AnnLee".
		textnick = EditTextFilter.StringFilter(textnick);
		textnick = textnick.replaceAll(" ", "");
		
		if(textnick == "" || textnick.length() <= 0){
			textnick = "";
		}
		
		if(addr == ""){
			edit_addr.setHint("");
		}
		if(qianming == ""){
			edit_qianming.setHint("");
		}
		
		final int sex;
		final String nick = textnick;
		// A checked u_sex means sex 0, which updateInfo shows as man and setNewUserIcon maps to
		// the male default picture.
		if(u_sex.isChecked()){
			sex = 0;
		}else{
			sex = 1;
		}
		
		AsyncTaskNet.start(ctx, R.string.tip_wait, true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpLogin.modifyUInfo(nick, sex, qianming, contact);
			}
			
			@Override
			public void onAfterUIRun(String res) {
				try {
					if (res == null) {
						new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.tip_server_error), true).show();
					}else{
						JSONObject ret = new JSONObject(res);
						int result = ret.optInt("result", -1);
						// Only result 0 counts as success. A reply without a result field defaults
						// to -1 and shows the server msg, or submit_fail if there is none.
						if (result == 0) {
							updateInfo(nick,sex,addr,qianming,contact);
							setNewUserIcon();
							((ActMain) ctx).updataNewsUserIcon();
							
							// The server may return a new gem total, which replaces SelfInfo.zuan
							// and the gem text.
							if (ret.has("gems")) {
								int gems = ret.optInt("gems", 0);
								SelfInfo.instance().zuan = gems;
								((ActMain) ctx).updateUMoney();
								
								gem.setText(gems+"");
							}
							
							String msg = ret.optString("msg", ctx.getResources().getString(R.string.submit_succ));
							ToastUtil.showMessage(msg);
							
						}else{
							String msg = ret.optString("msg", ctx.getResources().getString(R.string.submit_fail));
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
	 * Writes the accepted values into SelfInfo and back into the form, so the popup matches what
	 * was submitted.
	 */
	private void updateInfo(String name,int sex,String addr,String remark, String contact){
		SelfInfo.instance().name = name;
		SelfInfo.instance().sex = sex;
		
		if(sex == 0){
			sex_text.setText(ctx.getResources().getString(R.string.man));
			u_sex.setChecked(true);
		}else{
			sex_text.setText(ctx.getResources().getString(R.string.woman));
			u_sex.setChecked(false);
		}
		((ActMain) ctx).updateUMoney();
		u_nick.setText(name);
		edit_contact.setText(contact);
		edit_addr.setText(addr);
		edit_qianming.setText(remark);
	}
	
	@Override
	public void selectPic(){
		super.selectPic();
		// The pick dialog opens only when the popup is hosted by ActMain; otherwise only the
		// superclass behaviour runs.
		if(ctx instanceof ActMain)
		((ActMain) ctx).showPickDialog();
	}
	
	public void updateIcon(Drawable drawable){
		if(icon.equals("")){
			icon.setImageResource(R.drawable.user_icon_default_m);
		}else{
			icon.setImageDrawable(drawable);
		}
		
		updateIcon();
	}
	
	/**
	 * Holds the Base64 JPEG of the last uploaded picture. It is set inside onThreadRun.
	 */
	public String uIcon;
	private void updateIcon(){
		AsyncTaskNet.start(ctx, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				// Requires the icon's drawable to be a BitmapDrawable, since the cast fails
				// otherwise.
				BitmapDrawable bd = (BitmapDrawable) icon.getDrawable();
				Bitmap photo = bd.getBitmap();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The picture is compressed to JPEG at quality 80 before Base64 encoding.
				photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
				byte[] b = stream.toByteArray();
				uIcon = new String(Base64Coder.encode(b));
				
				return HttpLogin.modifyUIcon(uIcon);
			}
			
			@Override
			public void onAfterUIRun(String result) {
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						int ret = json.optInt("result", -1);
						String path = json.optString("path", "");
						// On success the returned path becomes SelfInfo.icon, ActMain's icon views
						// are refreshed, and setSystem1 is called.
						if (ret == 0) {
							if (ctx instanceof ActMain) {
								SelfInfo.instance().icon = path;
								((ActMain) ctx).updateUIcon(icon.getDrawable());
								ActMain.setUIcon(icon,path);
								
								TaskSystemActivity.setSystem1();
							}
						}else{
							String msg = json.optString("msg", ctx.getResources().getString(R.string.uploading_portrait_fail));
							new CommTipPop(ctx, msg, false).show();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}
		});
	}
	
	public void setNewUserIcon(){
		// The default picture is applied only when no icon path is stored; sex 0 gets the male
		// picture and any other value gets the female one.
		if(SelfInfo.instance().icon.length() <= 0){
			if(SelfInfo.instance().sex == 0){
				icon.setImageResource(R.drawable.user_icon_default_m);
			}else{
				icon.setImageResource(R.drawable.user_icon_default_w);
			} 
		}
	}
}
