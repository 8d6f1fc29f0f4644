/*
 * Builds and shows a modal account-security reminder dialog entirely in code, urging the user to
 * bind a phone number. show() stacks three views vertically: a title bar with a close control, a
 * two-line warning message, and a row of two buttons. A single static Dialog is shared by every
 * call, and dismiss() clears it so the next show() builds a fresh one. The "needNotice" flag in
 * the settings from CommonUtils.getSettings stops the dialog from appearing once the user taps
 * "不再提醒". The bind button instead dismisses the dialog and posts a start of
 * ESAccountCenterActivity through the caller's Handler.
 */
package com.quavazo.androidsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.androidsdk.util.CommonUtils;

/**
 * 账号安全提醒弹框，提示绑定手机号
 */
public class ESAlertDialog {

	/**
	 * The only dialog instance. It is null before the first show() and after dismiss(), and show()
	 * checks it so a second reminder is not stacked over a visible one.
	 */
	private static Dialog dialog;

    /**
     * All members are static, so the class is never instantiated.
     */
    private ESAlertDialog() {

    }

    // 生成"账号安全提醒"对话框
    public static void show(final Context context,final Handler mhandle) {
        // A true value means the user tapped "不再提醒", because the cancel listener writes true under
        // this key. While it stays true, every call returns here before any view is built.
        if (CommonUtils.getSettings(context).getBoolean("needNotice", false)){
                return;
        } 
        // A showing dialog makes the call a no-op. A stored dialog that is no longer showing is
        // simply replaced by a new one.
        if (dialog == null || !dialog.isShowing()) {

            View titleView = createTitleView(context, mhandle);
            View contentView = createContentView(context);
            View bottomView = createBottomView(context, mhandle);

            // 整个框大的Layout
            LinearLayout layout = new LinearLayout(context);
            Bitmap layoutBitmap = CommonUtils.getBitmap(context, "pay_bg.png");
			BitmapDrawable layoutbg = new BitmapDrawable(context.getResources(), layoutBitmap);
            layout.setBackgroundDrawable(layoutbg);
            // The outer box takes its pixel width and height from the background bitmap, so
            // resizing the pay_bg.png asset resizes the whole dialog.
            LayoutParams params = new LayoutParams(layoutBitmap.getWidth(), layoutBitmap.getHeight());
			
            layout.setLayoutParams(params);
            layout.setOrientation(LinearLayout.VERTICAL);

            // 内容
            layout.addView(titleView);
            layout.addView(contentView);
            layout.addView(bottomView);
            dialog = new Dialog(context, android.R.style.Theme_Panel);
            dialog.setContentView(layout);
            
            //设置对话框背后的变暗程度
            WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();  
            // A dimAmount of 1.0 makes the area behind the dialog fully dark. It only takes effect
            // once FLAG_DIM_BEHIND is added below.
            lp.dimAmount=1.0f;  
            dialog.getWindow().setAttributes(lp);  
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
            dialog.show();

        }
    }

    /** 隐藏对话框 */
    public static void dismiss() {
        // Does nothing when no dialog exists. Otherwise it dismisses the dialog only if it is
        // visible and always drops the reference, which lets show() build again.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static View createTitleView(final Context context, final Handler mhandle) {

        TextView titleText = new TextView(context);
        titleText.setText("账号安全提醒");
        titleText.setTextSize(20);  
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine();
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTextParams.setMargins(0, 18, 0, 18);


		
		//关闭按键的布局
        final RelativeLayout close_layout = new RelativeLayout(context);
        // The close area is a fixed 70 px wide (raw pixels, not dp). Its padding makes the
        // tappable region larger than the icon itself.
        RelativeLayout.LayoutParams  close_layoutParams = new RelativeLayout.LayoutParams(70, LayoutParams.MATCH_PARENT);
        close_layout.setPadding(20, 30, 20, 30);
        close_layout.setLayoutParams(close_layoutParams);
        close_layout.setGravity(Gravity.CENTER);
			
		//关闭按钮
        final ImageView close = new ImageView(context);
        final Bitmap closeImg = CommonUtils.getBitmap(context, "alert_view_close_btn.png");
        final Bitmap closeImg_pressed = CommonUtils.getBitmap(context, "alert_view_close_btn_pressed.png");
        close.setImageDrawable(new BitmapDrawable(context.getResources(), closeImg));

        close_layout.addView(close);

		// The listener sits on the padded container rather than the icon, so a tap anywhere in the
		// 70 px area closes the dialog.
		close_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					ESAlertDialog.dismiss();
				}
			});

			// Swaps the icon's background between the normal and pressed bitmaps, while the image
			// set above stays as the foreground. Returning false leaves the event unconsumed, so
			// the click listener above still receives the tap.
			close_layout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

                        if(event.getAction() == MotionEvent.ACTION_UP){
                        	close.setBackgroundDrawable(new BitmapDrawable(context.getResources(), closeImg));
                        }							
                             
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                        	close.setBackgroundDrawable(new BitmapDrawable(context.getResources(), closeImg_pressed));
                        }

						return false;
					}
				});
        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);

        //第一个大的Layout
        RelativeLayout layout = new RelativeLayout(context);
        // The nine-patch lets the title background stretch to the MATCH_PARENT width without
        // distorting its edges.
        layout.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, "es_alertview_title_bg.9.png"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.addView(titleText, titleTextParams);
        layout.addView(close_layout, closeBtnParams);
        return layout;
    }

    /**
     * Builds two centred rows: "您的安全账号级别 极低！" and "我们建议您 绑定 手机号码". The highlighted words are
     * larger and drawn in red and orange against the grey text.
     */
    private static View createContentView(final Context context) {
        TextView titleText = new TextView(context);
        titleText.setText("您的安全账号级别");
        titleText.setTextSize(18);  
        titleText.setTextColor(Color.parseColor("#9b9797"));
        TextView titleText_1 = new TextView(context);
        titleText_1.setText("极低！");
        titleText_1.setTextSize(20);  
        titleText_1.setTextColor(Color.parseColor("#fe0101"));
        TextView titleText_2 = new TextView(context);
        titleText_2.setText("我们建议您");
        titleText_2.setTextSize(18);  
        titleText_2.setTextColor(Color.parseColor("#9b9797"));
        TextView titleText_3 = new TextView(context);
        titleText_3.setText("绑定");
        titleText_3.setTextSize(20);  
        titleText_3.setTextColor(Color.parseColor("#ff632c"));
        TextView titleText_4 = new TextView(context);
        titleText_4.setText("手机号码");
        titleText_4.setTextSize(18);  
        titleText_4.setTextColor(Color.parseColor("#9b9797"));

		//装这两行TextView的View
		
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LinearLayout layout_center = new LinearLayout(context);
		layout_center.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout_center.setLayoutParams(params);
		
		//第一行
		LinearLayout layout_line_one = new LinearLayout(context);
		layout_line_one.setOrientation(LinearLayout.HORIZONTAL);
		layout_line_one.setLayoutParams(rightParams);
		// The same rightParams object is reused for every child and both rows, so all of them wrap
		// their content.
		layout_line_one.addView(titleText, rightParams);
		layout_line_one.addView(titleText_1, rightParams);


        //第二行
		LinearLayout layout_line_two = new LinearLayout(context);
		layout_line_two.setOrientation(LinearLayout.HORIZONTAL);
		layout_line_two.setLayoutParams(rightParams);
		layout_line_two.addView(titleText_2, rightParams);
		layout_line_two.addView(titleText_3, rightParams);
		layout_line_two.addView(titleText_4, rightParams);

		layout_center.addView(layout_line_one, rightParams);
		layout_center.addView(layout_line_two, rightParams);
		
        //把中间view包起来
        RelativeLayout.LayoutParams  titleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 50 px top and bottom margins set the vertical spacing between the message and the
        // title and button rows.
        titleTextParams.setMargins(0, 50, 0, 50);
		
        RelativeLayout layout2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layout2.setLayoutParams(layoutParams);

        layout2.addView(layout_center, titleTextParams);
        return layout2;
    }

    private static View createBottomView(final Context context,final Handler mhandle) {
		
        LinearLayout layout = new LinearLayout(context);
		
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		layout.setPadding(50, 0, 50, 50);

		LinearLayout layout_btn = new LinearLayout(context);
		
        LinearLayout.LayoutParams btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Both buttons request MATCH_PARENT with weights 10 and 9. LinearLayout then shares out a
		// negative leftover width, so the larger weight gets the narrower button. For example, in
		// a parent of width W (ignoring margins), the leftover is W − 2W = −W. The left button
		// gets W − 10/19·W = 9/19·W and the right button gets 10/19·W.
		btn_Params.weight = 10;
		btn_Params.setMargins(25, 35, 20, 0);
		
        LinearLayout.LayoutParams btn_Params_right = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		btn_Params_right.weight = 9;
		btn_Params_right.setMargins(0, 35, 25, 0);
		
		
		OnClickListener listener_cancel = new OnClickListener() {
				@Override
				public void onClick(View v) {
					ESAlertDialog.dismiss();
					// commit() writes the flag synchronously. The check at the top of show() then
					// suppresses every later reminder while the setting persists.
					CommonUtils.getSettings(context).edit().putBoolean("needNotice", true).commit();
				}
			};
		
		OnClickListener listener_bind = new OnClickListener() {
				@Override
				public void onClick(View v) {
					ESAlertDialog.dismiss();
					// The dialog is dismissed first, then the activity start runs on the Handler's
					// thread. The caller must pass a non-null Handler, or this click throws.
					mhandle.post(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								intent.setClass(context, ESAccountCenterActivity.class);
								intent.putExtra("VIEW_TYPE", 10);
								context.startActivity(intent);
							}
						});
					
				}
			};
		// The two nine-patch names are passed in the opposite order to the bind button below, so
		// the two buttons are drawn from swapped images.
		layout_btn.addView(UIHelper.createButtonView(context, " 不再提醒  ", "normal_btn.9.png", "pressed_btn.9.png", listener_cancel), btn_Params);
		layout_btn.addView(UIHelper.createButtonView(context, "绑定手机号", "pressed_btn.9.png", "normal_btn.9.png", listener_bind), btn_Params_right);
		
		layout.addView(layout_btn);
			
        return layout;
    }
}
