/*
 * Builds the account and payment screens in code: title bars, register, login, phone binding,
 * password, user centre, pay centre, card top-up, purchase history and toasts, plus adapters for
 * their grids and list. Each screen builder stacks a title view over a column made mostly by the
 * shared helpers createInputBoxView and createButtonView, and sizes many pieces as fractions of
 * screen_Width and screen_Height. Listeners do no work themselves. They pack values into a Bundle
 * and send a Message with a numeric what code to the caller's Handler. Typed text, the current
 * boxes and the last title bar live in static fields, so only the most recently built screen's
 * state is live.
 */
package com.quavazo.androidsdk.ui;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavazo.androidsdk.CallBackImplAccount;
import com.quavazo.androidsdk.data.OrderInfo;
import com.quavazo.androidsdk.data.PayItem;
import com.quavazo.androidsdk.util.CalculateUtil;
import com.quavazo.androidsdk.util.CommonUtils;
import com.quavazo.androidsdk.webview.EasouWebView;
import com.quavazo.sso.sdk.service.AuthBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * All members are static and the class keeps no per-screen object. Every builder creates and
 * changes views, so calls belong on the thread that owns those views. The static fields below hold
 * the state of whichever builder ran last.
 */
public class UIHelper {
	
	public static String TAG = "UIHelper";
	/**
	 * Reference screen size in pixels, used by almost every size rule below. The defaults of
	 * 480×800 apply until a caller assigns other values. Sizes are computed when a view is built,
	 * so a later change does not resize views that already exist. Integer division truncates each
	 * step: with the defaults a title bar is 800/10 = 80 px tall and a full-width button 800/21*2
	 * = 38*2 = 76 px.
	 */
	public  static int screen_Width = 480;
	public static int screen_Height = 800;
	
	/** View */
	public static EditText ed_1 ;
	/**
	 * ed_1 and ed_2 are the first and second EditText of the screen built last. Every screen
	 * builder nulls and reassigns them. Click listeners read them at click time, so a listener
	 * left from an older screen sees the newer screen's boxes.
	 */
	public static EditText ed_2 ;
	/**
	 * Root of the frame built last by the web-view overloads of createMainFrameView; each of those
	 * calls replaces it.
	 */
	public static LinearLayout layout1;
	
	/**
	 * Inner verification-code button of the last phone bind/unbind screen. That screen's code
	 * request sends it as msg.obj alongside the Bundle.
	 */
	static Button button;
	
	/**
	 * toastText and toastText_1 are the two amount labels in the card top-up notice: the chosen F币
	 * amount and the remainder. createCardPayView assigns them, and its submit listener parses
	 * toastText back into a number. Their "<number>F币" text format is therefore shared with
	 * createCostButtonView, which writes them.
	 */
	private static TextView toastText ;
	private static TextView toastText_1 ;
	
	/**
	 * Verification code as last typed on the phone or password screens. A TextWatcher mirrors it,
	 * and those screens reset it to empty when they are built.
	 */
	private static String val_num = "";
	/** ImageView */
	public static ImageView name_check_img;
	
	/**
	 * Account name, password and phone as last typed. TextWatchers keep them in sync, and each
	 * screen builder resets them before its boxes exist. Click listeners validate and send these
	 * copies rather than reading the EditText. Any code that changes a box must therefore go
	 * through setText, which fires the watcher, so that the copies stay equal to the boxes.
	 */
	static String name = "";
	static String password = "";
	static String phone ="";
	
	// 两侧有返回和关闭的标题栏
	public static View createNavigateBar(final Context context,final Handler handler,boolean isPos){
		// Builds a title bar with a back button on the left, an empty centred title and a close
		// icon on the right. Both the back area and the close area send message 300, so the
		// Handler receives the same code for either. The title TextView and the back Button go
		// into the statics titleText and backBtn, which getTitle and getBackButton return. The
		// back button sits inside a larger clickable RelativeLayout, so a tap anywhere in that
		// area counts.
		RelativeLayout back_layout = new RelativeLayout(context);
		// With the default 480×800 screen, the back touch area is 480*7/24 = 140 px wide and
		// 800/12 = 66 px tall.
		RelativeLayout.LayoutParams back_layoutParams = new RelativeLayout.LayoutParams(screen_Width*7/24, screen_Height/12);
		back_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		back_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		back_layout.setLayoutParams(back_layoutParams);
		back_layout.setClickable(true);

		backBtn = new Button(context);
		// INVISIBLE keeps the button's space in the layout. The surrounding back_layout stays
		// clickable either way, so a tap there still sends 300 when the button is hidden.
		if(isPos){
			backBtn.setVisibility(View.VISIBLE);
		}else{
			backBtn.setVisibility(View.INVISIBLE);
		}
		final Bitmap backImg = CommonUtils.getBitmap(context, "navigate_back_btn_nor.png");
		final Bitmap backImg_pressed = CommonUtils.getBitmap(context, "navigate_back_btn_pressed.png");
		backBtn.setText("返回");
		backBtn.setTextSize(15);
		backBtn.setTextColor(Color.WHITE);
		backBtn.setPadding(2, 2, 2, 2);
		// The button is 480/5 = 96 px wide and 800/18 = 44 px tall at the default size. It is made
		// non-clickable so touches reach back_layout, which owns the click and touch listeners.
		backBtn.setWidth(screen_Width/5);
		backBtn.setHeight(screen_Height/18);
		backBtn.setClickable(false);
		backBtn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backImg));
		// obtainMessage binds the message to the caller's Handler, so sendToTarget queues code 300
		// on that Handler's thread.
		back_layout.setOnClickListener(new OnClickListener() {
		
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				msg.what = 300;
				msg.sendToTarget();
			}
		});
		// Swaps the back button image to pressed on DOWN and back to normal on UP. Returning false
		// leaves the event unconsumed, so back_layout's click listener still fires.
		back_layout.setOnTouchListener(new OnTouchListener() {
		
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					backBtn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backImg));	
				}
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					backBtn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backImg_pressed));	
				}
				return false;
			}
		});
		RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backBtnParams.leftMargin = screen_Width/30;
		back_layout.addView(backBtn,backBtnParams);
		
		// The title is created empty; callers fill it through getTitle(). It is capped at 300 px
		// on a single line. Assigning the static means the previous bar's title is no longer
		// reachable through getTitle().
		titleText = new TextView(context);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(20);
		titleText.setMaxWidth(300);
		titleText.setSingleLine();
		RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);	

		RelativeLayout close_layout = new RelativeLayout(context);
		// The close area has a fixed 70 px width and padding of 20 and 30 px. The icon inside is
		// 480/20 = 24 by 800/30 = 26 px at the default screen size.
		RelativeLayout.LayoutParams close_layoutParams = new RelativeLayout.LayoutParams(70, LayoutParams.MATCH_PARENT);
		close_layout.setPadding(20, 30, 20, 30);
		close_layout.setLayoutParams(close_layoutParams);
		close_layout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams close_imgParams = new RelativeLayout.LayoutParams(screen_Width/20, screen_Height/30);
		ImageView close = new ImageView(context);
		Bitmap closeImg = CommonUtils.getBitmap(context, "alert_view_close_btn.png");
		CommonUtils.getBitmap(context, "alert_view_close_btn_pressed.png");
		close.setImageDrawable(new BitmapDrawable(context.getResources(),closeImg));
		close_layout.addView(close,close_imgParams);
		// The close area sends the same code 300 as the back area.
		close_layout.setOnClickListener(new OnClickListener() {
		
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				msg.what = 300;
				msg.sendToTarget();
			}
		});
		close_layout.setOnTouchListener(new OnTouchListener() {
		
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					backBtn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backImg));	
				}
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					backBtn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backImg_pressed));	
				}
				return false;
			}
		});
		RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeBtnParams.rightMargin = screen_Width/30;
		RelativeLayout layout = new RelativeLayout(context);
		// A nine-patch background lets the bar stretch to the full width.
		layout.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, "es_alertview_title_bg.9.png"));
				
		// Bar height is a tenth of the screen height, which is 80 px at 800.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, screen_Height/10);
		layout.setLayoutParams(layoutParams);
		// back_layout is added with its own params, which carry CENTER_VERTICAL and
		// ALIGN_PARENT_LEFT. The title is centred in the parent and the close area is aligned
		// right with a margin of screen_Width/30, which is 16 px at 480.
		layout.addView(back_layout,back_layoutParams);
		layout.addView(titleText,imageViewParams);		
		layout.addView(close_layout,closeBtnParams);
		return layout;
	}
	
	/**
	 * Back button of the last createNavigateBar call. That method's touch listeners read this
	 * static when touched, so they act on whatever button it points to at that moment.
	 */
	private static Button backBtn;
	// 左侧为自定义按钮、右侧为关闭的标题栏
	public static View createCusBar(final Context context,final Handler handler,int type){
		// Builds a title bar whose left button label and message depend on type. Type 1 sends 14,
		// 2 sends 15, 3 sends 21 and 4 sends 30; any other type leaves the button blank and
		// attaches no click listener. The right close area sends 13. Like createNavigateBar, it
		// replaces the static titleText. The left button here is a local and does not touch
		// backBtn.
		RelativeLayout back_layout = new RelativeLayout(context);
		final RelativeLayout.LayoutParams back_layoutParams = new RelativeLayout.LayoutParams(screen_Width*7/24, screen_Height/12);
		back_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		back_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		back_layout.setLayoutParams(back_layoutParams);
		back_layout.setClickable(true);
		final Button left_pos_Btn = new Button(context);
		final Bitmap backImg = CommonUtils.getBitmap(context, "navigate_back_btn_nor.png");
		final Bitmap backImg_pressed = CommonUtils.getBitmap(context, "navigate_back_btn_pressed.png");
		left_pos_Btn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backImg));
		left_pos_Btn.setTextColor(Color.WHITE);
		left_pos_Btn.setLines(1);
		left_pos_Btn.setGravity(Gravity.CENTER);
		left_pos_Btn.setPadding(2, 2, 2, 2);
		left_pos_Btn.setWidth(screen_Width/5);
		left_pos_Btn.setHeight(screen_Height/18);
		left_pos_Btn.setClickable(false);
		// Types 1 and 2 use text size 15 for their two-character labels, while types 3 and 4 use
		// 11 for their four-character labels. Each label is on a single line, as set above.
		if(type == 1){
			left_pos_Btn.setTextSize(15); 
			left_pos_Btn.setText("登录");
			back_layout.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 14;
					msg.sendToTarget();
				}
			});
		}else if(type == 2){
			left_pos_Btn.setTextSize(15);
			left_pos_Btn.setText("注册");
			back_layout.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 15;
					msg.sendToTarget();
				}
			});
		}else if(type == 3){
			left_pos_Btn.setTextSize(11);
			left_pos_Btn.setText("购买记录");
			
			back_layout.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 21;
					msg.sendToTarget();
				}
			});
		}else if(type == 4){
			left_pos_Btn.setTextSize(11);
			left_pos_Btn.setText("快速登录");
			back_layout.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 30;
					msg.sendToTarget();
				}
			});
		}
		// This is the same normal/pressed swap as in createNavigateBar, applied to the local
		// left_pos_Btn captured by the closure. Returning false keeps the type's click listener
		// working.
		back_layout.setOnTouchListener(new OnTouchListener() {
		
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					left_pos_Btn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backImg));	
				}
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					left_pos_Btn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), backImg_pressed));	
				}
				return false;
			}
		});
		RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backBtnParams.leftMargin = screen_Width/30;
		back_layout.addView(left_pos_Btn,backBtnParams);
		
		// Replaces the static title, so getTitle() now returns this bar's text, at size 22 instead
		// of 20.
		titleText = new TextView(context);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(22);
		titleText.setMaxWidth(300);
		titleText.setSingleLine();
		RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);	

		RelativeLayout close_layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams close_layoutParams = new RelativeLayout.LayoutParams(70, LayoutParams.MATCH_PARENT);
		close_layout.setLayoutParams(close_layoutParams);
		close_layout.setPadding(20, 30, 20, 30);
		close_layout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams close_imgParams = new RelativeLayout.LayoutParams(screen_Width/20, screen_Height/30);
		final ImageView close = new ImageView(context);
		final Bitmap closeImg = CommonUtils.getBitmap(context, "alert_view_close_btn.png");
		final Bitmap closeImg_pressed = CommonUtils.getBitmap(context, "alert_view_close_btn_pressed.png");
		close.setImageDrawable(new BitmapDrawable(context.getResources(),closeImg));
		close_layout.addView(close,close_imgParams);
		// Close sends 13 here, whereas createNavigateBar sends 300.
		close_layout.setOnClickListener(new OnClickListener() {
		
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				msg.what = 13;
				msg.sendToTarget();
			}
		});
		close_layout.setOnTouchListener(new OnTouchListener() {
		
			// On DOWN and UP, the background of the close ImageView switches between the pressed
			// and normal images. Returning false lets the click listener above still run.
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
		closeBtnParams.rightMargin = screen_Width/30;
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, screen_Height/10);
		layout.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, "es_alertview_title_bg.9.png"));
		layout.setLayoutParams(layoutParams);
		layout.addView(back_layout,back_layoutParams);		
		layout.addView(titleText,imageViewParams);
		layout.addView(close_layout,closeBtnParams);
		return layout;
	}
	
	/** Layout */	
	public static View createMainFrameView(Context context,final Handler handler,View titleView){
		// Plain frame: a vertical LinearLayout with the main background and the given title view
		// as its only child. Callers add their content afterwards.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(8, 8, 8, 8);
		layout.setLayoutParams(layoutParams);
		Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
		layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
		layout.addView(titleView);
		return layout;
	}
	
	/**
	 * Web frame: stores the new root in layout1 and starts loading the URL read from the
	 * properties entry "ebanksPay" through CommonUtils.readPropertiesValue. It then stacks the
	 * title above the web view. This overload sets no background image, unlike the next two.
	 */
	public static View createMainFrameView(Context context,final Handler handler,View titleView,EasouWebView webView){
		
		layout1 = new LinearLayout(context);
		layout1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(8, 8, 8, 8);
		layout1.setLayoutParams(layoutParams);
		webView.loadUrl(CommonUtils.readPropertiesValue(context,"ebanksPay"));
		layout1.addView(titleView);
		layout1.addView(webView);
		return layout1;
	}
	
	/**
	 * Same as the overload above, but it loads the given URL and adds the main background. loadUrl
	 * is issued before the web view is attached to any window, and it also replaces layout1.
	 */
	public static View createMainFrameView(Context context,final Handler handler,View titleView,EasouWebView webView,String loadUrl){
		
		layout1 = new LinearLayout(context);
		layout1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(8, 8, 8, 8);
		layout1.setLayoutParams(layoutParams);
		webView.loadUrl(loadUrl);
		layout1.addView(titleView);
		layout1.addView(webView);
		Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
		layout1.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
		return layout1;
	}
	/**
	 * Title-less web frame: only the web view, loading loadUrl, over the main background. It also
	 * replaces layout1.
	 */
	public static View createMainFrameView(Context context,EasouWebView webView,String loadUrl){
		layout1 = new LinearLayout(context);
		layout1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(8, 8, 8, 8);
		layout1.setLayoutParams(layoutParams);
		webView.loadUrl(loadUrl);
		layout1.addView(webView);
		Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
		layout1.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
		return layout1;
	}
	
	/**
	 * Registration screen: an account box, a password box and two buttons, one filling in random
	 * credentials and one submitting them. Typed text reaches the statics name and password
	 * through TextWatchers. The submit listener validates those copies and sends message 100 with
	 * "name" and "password". The keyboard action on the account box sends 109 with "name".
	 */
	public static View createRegistFrameView(final Context context,final Handler handler,View titleView){
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
		layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
		layout.addView(titleView);
		
		LinearLayout layout_center = new LinearLayout(context);
		layout_center.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Weight 1 lets the centre column take the space left under the title view.
		params.weight = 1;
		layout_center.setLayoutParams(params);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rightParams.setMargins(20, 35, 20, 0);
		
		// Reset before the boxes exist, so values from an earlier screen cannot be submitted from
		// this one.
		name = "";
		password = "";
		// user name
		TextView.OnEditorActionListener name_listener = new TextView.OnEditorActionListener() {
	    		     
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	        	// 255 is the imeOptions value createInputBoxView sets whenever an editor listener
	        	// is given. This branch runs only when the reported actionId equals it. Returning
	        	// false leaves the editor's own handling in place.
	        	if(actionId == 255) {
	                name = v.getText().toString(); 

	                Message msg = handler.obtainMessage();
					Bundle bind = new Bundle();
					bind.putString("name", name);
					msg.setData(bind);
	                msg.what = 109;   
	                msg.sendToTarget();		
	                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 
	                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
	            }   
	            return false;  
	        }       
	    };        	
	    // Only afterTextChanged does work. It copies the whole box text into name on every edit,
	    // including edits made by setText.
	    TextWatcher name_txt_listener = new TextWatcher(){  
	    	     
	        public void beforeTextChanged(CharSequence s, int start, int count,  
	                int after) {   
	        }   
	     
	        public void onTextChanged (CharSequence s, int start, int before,  
	                int count) {  
	        }   
	     
	        public void afterTextChanged(Editable s) {
	        	name = s.toString(); 
	        }   
	    };   
	    // The box has a left icon and a right check image but no click listener, so the map holds
	    // "ImageView" as well as "editText" and "View". Type 1 sets plain text input.
	    HashMap<String,Object> view = UIHelper.createInputBoxView(context, "请输入账号", "username_icon.png", "username_check_img.png",
	    		 null, name_txt_listener, name_listener,1);
	 
	    ed_1 = null;
		ed_2 = null;
		ed_1 = (EditText)view.get("editText");
		name_check_img = (ImageView)view.get("ImageView");
		// The check image starts hidden. It stays reachable through the static name_check_img.
		name_check_img.setVisibility(View.GONE);
		layout_center.addView((View)view.get("View"),rightParams);
		
		// password
		TextView.OnEditorActionListener password_listener = new TextView.OnEditorActionListener() {
	    	     
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {        	
	        	if(actionId == 255) {
	                password = v.getText().toString(); 
	                // 自动隐藏键盘  
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
	                imm.hideSoftInputFromWindow(v.getWindowToken(),0);        
	            }   
	            return false;  
	        }       
	    };        	
	    TextWatcher password_txt_listener = new TextWatcher(){  
	    	     
	        public void beforeTextChanged(CharSequence s, int start, int count,  
	                int after) {   
	        }   
	     
	        public void onTextChanged (CharSequence s, int start, int before,  
	                int count) {  
	        }   
	     
	        public void afterTextChanged(Editable s) {
	        	password = s.toString();  
	        }   
	    };   
	   	
		HashMap<String,Object> view_2 = UIHelper.createInputBoxView(context, "请输入密码","password_icon.png",null,                
				null, password_txt_listener, password_listener,2);
		ed_2 = null;
		ed_2 = (EditText)view_2.get("editText");
		layout_center.addView((View)view_2.get("View"),rightParams);
		
		LinearLayout layout_btn = new LinearLayout(context);
		LinearLayout.LayoutParams btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Both buttons have MATCH_PARENT widths, so the weights hand out negative space. A larger
		// weight shrinks a child more. Before margins, the left button with weight 10 gets about
		// 9/19 of the row and the right button with weight 9 about 10/19.
		btn_Params.weight = 10;
		btn_Params.setMargins(25, 35, 20, 0);
		LinearLayout.LayoutParams btn_Params_right = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		btn_Params_right.weight = 9;
		btn_Params_right.setMargins(0, 35, 25, 0);
		
		OnClickListener listener_auto_regist = new OnClickListener() {
			
			public void onClick(View v) {

				// The fill runs as a Runnable posted to the Handler, so it happens on that
				// Handler's thread after the click returns. name gets the literal "xw" plus six
				// characters from CommonUtils.getRandomString, and password gets six more.
				handler.post(new Runnable() {

					@Override
					public void run() {
						name = "xw" + CommonUtils.getRandomString(6);
						password = CommonUtils.getRandomString(6);
						// setText fires the watchers, which write the same strings back into name
						// and password. The statics and the boxes therefore match before the user
						// presses 马上注册.
						ed_1.setText(name);
						ed_2.setText(password);
					}
				});

			}
		};
		OnClickListener listener_regist = new OnClickListener() {
			
			public void onClick(View v) {
    		    InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
                imm.hideSoftInputFromWindow(v.getWindowToken(),0); 
                
        		// Both copies must be non-empty. The password must then pass
        		// CommonUtils.isHalfChar, and both values must have a CommonUtils.uniLength of at
        		// most 16. Any failure posts a notice through CommonUtils.postShowMsg and sends
        		// nothing.
        		if(name.length()>0 && password.length()>0 ){		
        			if(CommonUtils.isHalfChar(password) && (CommonUtils.uniLength(password)<=16) && CommonUtils.uniLength(name)<=16){
        				Message msg = handler.obtainMessage();
        				Bundle bind = new Bundle();
        				bind.putString("name", name);
        				bind.putString("password", password);
        				msg.setData(bind);
        				msg.what = 100;
        				msg.sendToTarget();
        			}else{
        				CommonUtils.postShowMsg(context,"输入不规范，请重新输入",handler);
        			}
                }else{
    				CommonUtils.postShowMsg(context,"信息填写不完全",handler);
    			}
			}
		};
		// The left button rests on normal_btn and shows pressed_btn while held. The submit button
		// on the right receives the two images in the opposite order, so it rests on pressed_btn
		// and shows normal_btn while held.
		layout_btn.addView(UIHelper.createButtonView(context, "自动生成账号",
				"normal_btn.9.png",
				"pressed_btn.9.png", listener_auto_regist),btn_Params);
		
		layout_btn.addView(UIHelper.createButtonView(context, "马上注册",
				 "pressed_btn.9.png",
				 "normal_btn.9.png", listener_regist),btn_Params_right);
		layout_center.addView(layout_btn);
		layout.addView(layout_center);		
		return layout;
	}
	
	/** Main Frame Login */
	public static View createLoginFrameView(final Context context,final Handler handler,View titleView){
		// Login screen: account and password boxes mirrored into name and password, a 找回密码 button
		// that only shows a toast, and a 登录 button that sends 101 with "name" and "password".
		// Neither box gets an editor listener, so neither sets the 255 keyboard action.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
		layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
		layout.addView(titleView);
		
		LinearLayout layout_center = new LinearLayout(context);
		layout_center.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		layout_center.setLayoutParams(params);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rightParams.setMargins(20, 35, 20, 0);
		
		name = "";
		password = "";
		TextWatcher name_txt_listener = new TextWatcher() {
		     public void beforeTextChanged(CharSequence s, int start, int count,  
		                int after) {   
		        }   
		     
		        public void onTextChanged (CharSequence s, int start, int before,  
		                int count) {  

		        }   
		     
		        public void afterTextChanged(Editable s) {
		        	name = s.toString(); 
		        }
		};

		String ipStr = "账号";
		
		// A type 1 box with a left icon and no right image, so its map has no "ImageView" key.
		HashMap<String,Object> view = UIHelper.createInputBoxView(context, ipStr, "username_icon.png",null,                
		    		 null, name_txt_listener, null,1);
		ed_1 = null;
		ed_2 = null;
		ed_1 = (EditText)view.get("editText");
		layout_center.addView((View)view.get("View"),rightParams);
		  
		TextWatcher pw_txt_listener = new TextWatcher() {
		
		     public void beforeTextChanged(CharSequence s, int start, int count,  
		                int after) {   
		        }   
		     
		        public void onTextChanged (CharSequence s, int start, int before,  
		                int count) {  

		        }   
		     
		        public void afterTextChanged(Editable s) {
		        	password = s.toString();  
		        }   
		};
		
		HashMap<String,Object> view_2 = UIHelper.createInputBoxView(context, "请输入密码","password_icon.png",null,                
				null, pw_txt_listener, null,2);
		ed_2 = null;
		ed_2 = (EditText)view_2.get("editText");
		 layout_center.addView((View)view_2.get("View"),rightParams);
		
		OnClickListener listener_login = new OnClickListener() {
		  
			public void onClick(View v) {
    		    InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
                imm.hideSoftInputFromWindow(v.getWindowToken(),0); 
                
                // Only emptiness is checked on this screen. No half-width or length check runs
                // before message 101 is sent.
                if(name.length()>0 && password.length()>0){		
                	ed_2.getText().toString();
    				Message msg = handler.obtainMessage();
					Bundle bind = new Bundle();
					bind.putString("name", name);
					bind.putString("password", password);
					msg.setData(bind);
    				msg.what = 101;
    				msg.sendToTarget();
                }else{
    				CommonUtils.postShowMsg(context,"信息填写不完全",handler);
    			}
			}
		};
		
		// The button shows a short toast and sends no message.
		OnClickListener listener_findPw = new OnClickListener() {
	        
			public void onClick(View v) {
				Toast.makeText(context, "暂未开放,请敬请期待！", Toast.LENGTH_SHORT).show();
			}
		};

		LinearLayout layout_btn = new LinearLayout(context);
		LinearLayout.LayoutParams btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		btn_Params.weight = 10;
		btn_Params.setMargins(25, 35, 20, 0);
		LinearLayout.LayoutParams btn_Params_right = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		btn_Params_right.weight = 9;
		btn_Params_right.setMargins(0, 35, 25, 0);
		layout_btn.addView(UIHelper.createButtonView(context, "找回密码",
				"normal_btn.9.png",
				"pressed_btn.9.png", listener_findPw),btn_Params);
		layout_btn.addView(UIHelper.createButtonView(context, "登录",
				 "pressed_btn.9.png",
				 "normal_btn.9.png", listener_login),btn_Params_right);
		layout_center.addView(layout_btn);
		layout.addView(layout_center);
		return layout;
	}
	


		// UI-->绑定/解绑手机号码
		public static View createUnBindPhoneNumFrameView(final Activity context,final Handler handler,View titleView,final String phoneNum){
			// Phone bind/unbind screen. With phoneNum null, the phone box is editable and the main
			// button reads 绑定手机号码. With a number, the box is prefilled and disabled and the button
			// reads 下一步. There are three paths: the keyboard action on the phone box sends 104,
			// the code box's inner button requests a code, and the main button sends 102 with
			// phone, code and type.
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			
			LinearLayout layout_center = new LinearLayout(context);
			layout_center.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			layout_center.setLayoutParams(params);
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(20, 35, 20, 0);
			
			// Both statics are cleared before building, so values left from another screen cannot
			// pass the emptiness checks below.
			phone = "";
			val_num = "";
			
			TextWatcher phone_txt_listener = new TextWatcher() {
			
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {	
				}
		
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
		
				public void afterTextChanged(Editable s) {
					phone = s.toString(); 
				}   
		    };        	
		    
		    TextWatcher val_num_txt_listener = new TextWatcher(){  
		    	     
		        public void beforeTextChanged(CharSequence s, int start, int count,  
		                int after) {   
		        }   
		     
		        public void onTextChanged (CharSequence s, int start, int before,  
		                int count) {  
		        }   
		     
		        public void afterTextChanged(Editable s) {
		        	val_num = s.toString();
		        }   
		    };  
		    

		    TextView.OnEditorActionListener phone_listener = new TextView.OnEditorActionListener() {
		    	     
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        	// Uses the same 255 action value that createInputBoxView sets. The keyboard is
		        	// hidden first. Then 104 goes out with "phone", or a notice is posted when
		        	// phone is empty.
		        	if(actionId == 255) {
		        		 InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 
		                 imm.hideSoftInputFromWindow(v.getWindowToken(),0);
		                     		
		                if(phone.length()>0 ){		
			                	Message msg = handler.obtainMessage();
			    				Bundle bind = new Bundle();
			    				bind.putString("phone", phone);
			    				msg.setData(bind);
				                msg.what = 104;   
				                msg.sendToTarget();	
		                }else{
		                	CommonUtils.postShowMsg(context, "手机号码不能为空", handler);
		                }
		                
		            }   
		            return false;  
		        }       
		    }; 
			
			HashMap<String,Object> view = UIHelper.createInputBoxView(context, "请输入您要绑定的手机号码", null, null,                
						null, phone_txt_listener, phone_listener,3);
				ed_1 = null;
				ed_2 = null;
				ed_1 = (EditText)view.get("editText");
			String btnName = "";
			// setText fires phone_txt_listener, so phone equals phoneNum from here on even though
			// the disabled box cannot be edited.
			if(phoneNum != null){
				ed_1.setText(phoneNum);
				ed_1.setEnabled(false);
				btnName = "下一步";
			}else{
				btnName = "绑定手机号码";
			}
			TextView textView = new TextView(context);
			textView.setTextColor(Color.BLACK);
			textView.setText("绑定手机号用于登录和找回密码");
			layout_center.addView(textView,rightParams);
			layout_center.addView((View)view.get("View"),rightParams);
				
			OnClickListener listener_verify = new OnClickListener() {
				
				public void onClick(View v) {
					// Nothing happens while ESAccountCenterActivity.iscount is true.
					if (ESAccountCenterActivity.iscount == false) {

						// Checks run in order. An empty phone gives a notice, and text already in
						// ed_2 (after trim) gives another notice. Only after both is a code
						// requested. ed_2 is read at click time, so it must still be this screen's
						// code box; another builder running in between would reassign it.
						if (phone.length() <= 0) {
							CommonUtils.postShowMsg(context, "手机号码不能为空", handler);
						} else if (ed_2.getText() != null
								&& ed_2.getText().toString().trim().length() > 0) {
							CommonUtils.postShowMsg(context, "已经获取到验证码，无需再次获取", handler);

						} else {

							// The request is posted to the Handler rather than sent directly, so
							// the Bundle is built on the Handler's thread.
							handler.post(new Runnable() {

								@Override
								public void run() {
									// 获取短信验证码
									Message msg = handler.obtainMessage();
									Bundle bind = new Bundle();
									// With phoneNum null, the request carries "unbind" and the
									// typed phone. Otherwise it carries "bind" and phoneNum
									// itself, not the box text.
									if (phoneNum == null) {
										bind.putString("type", "unbind");
										bind.putString("phone", phone);
									} else {
										bind.putString("type", "bind");
										bind.putString("phone", phoneNum);
									}
									msg.setData(bind);
									msg.what = MsgDef.MSG_SEND_VERITY_NUM;
									// button is the static assigned below from this screen's code
									// box, which is the button this listener is attached to. It
									// travels as msg.obj.
									msg.obj = button;
									msg.sendToTarget();
								}
							});
						}
					}
				}
			};
			// With both right_img and listener given, type 4 builds an inner "获取验证码" button that
			// sends MSG_SEND_VERITY_NUM (104) with "type", "phone" and the button.
			HashMap<String,Object> view_2 = UIHelper.createInputBoxView(context, "请输入验证码", null,
					"boxin_btn_bg.png",listener_verify, val_num_txt_listener, null,4);
				ed_2 = null;
				ed_2 = (EditText)view_2.get("editText");
				// The code box is type 4, which sets no input type. It has both a right image and
				// a listener, so createInputBoxView built an inner button and returned it under
				// "button" instead of an image.
				button = (Button)view_2.get("button");
				layout_center.addView((View)view_2.get("View"),rightParams);
			
			LinearLayout layout_btn = new LinearLayout(context);	
			LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			layout_btn.setLayoutParams(bottomParams);
			bottomParams.setMargins(50, 50, 50, 0);
			
			LinearLayout.LayoutParams btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,80);
			btn_Params.weight = 1;
			btn_Params.setMargins(25, 0, 25, 0);
			
			// Sends 102 with "phone", "val_num" and "type" when phone and code are both non-empty.
			// The type here is "bind" for a null phoneNum and "unbind" otherwise.
			OnClickListener listener_bind = new OnClickListener() {
				
				public void onClick(View v) {
	    		    InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
	                imm.hideSoftInputFromWindow(v.getWindowToken(),0); 
	                
	        		if(phone.length()>0 && val_num.length()>0){		
	        			Message msg = handler.obtainMessage();
	    				Bundle bind = new Bundle();
	    				bind.putString("phone", phone);
	    				bind.putString("val_num", val_num);
	    				if(phoneNum == null){
	    					bind.putString("type", "bind");
	    				}else{
	    					bind.putString("type", "unbind");
	    				}
	    				msg.setData(bind);
		                msg.what = 102;   
		                msg.sendToTarget();				             
	                }else{
	    				CommonUtils.postShowMsg(context,"信息填写不完全",handler);
	    			}
				}
			};
			
			LinearLayout.LayoutParams long_btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			long_btn_Params.setMargins(25, 35, 25, 0);
			
			layout_center.addView(UIHelper.createButtonView(context, btnName,
					 "pressed_btn.9.png", "normal_btn.9.png",listener_bind),long_btn_Params);
			
		    layout.addView(layout_center);
			
		    return layout;
		}
		

	// UI-->当前绑定的手机号码
		public static View createBindPhoneNumFrameView(final Context context,final Handler handler,View titleView,final String phoneNum){
			// Shows the currently bound number in a disabled box above the label 您当前绑定的手机号. One
			// button, 解除/更换绑定手机, sends message 10 with phoneNum as msg.obj.
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			
			LinearLayout layout_center = new LinearLayout(context);
			layout_center.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			layout_center.setLayoutParams(params);
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(20, 35, 20, 0);
			
			phone = "";
			val_num = "";
				
			TextWatcher phone_txt_listener = new TextWatcher() {
			
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {	
				}
		
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
		
				public void afterTextChanged(Editable s) {
					phone = s.toString(); 
				}   
		    };        	
		
		    TextView.OnEditorActionListener phone_listener = new TextView.OnEditorActionListener() {
		    	     
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        	if(actionId == 255) {
		        		 InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 
		                 imm.hideSoftInputFromWindow(v.getWindowToken(),0);
		                     		
		                if(phone.length()>0 ){		
			                	Message msg = handler.obtainMessage();
			    				Bundle bind = new Bundle();
			    				bind.putString("phone", phone);
			    				msg.setData(bind);
				                msg.what = 104;   
				                msg.sendToTarget();	
		                }else{
		                	CommonUtils.postShowMsg(context, "手机号码不能为空", handler);
		                }
		                
		            }   
		            return false;  
		        }       
		    }; 
			
			HashMap<String,Object> view = UIHelper.createInputBoxView(context, "请输入您要绑定的手机号码", null, null,                
						null, phone_txt_listener, phone_listener,3);
				ed_1 = null;
				ed_1 = (EditText)view.get("editText");
				// setText copies phoneNum into the static phone through the watcher. TextView
				// treats a null text as empty.
				ed_1.setText(phoneNum);
				ed_1.setEnabled(false);
				TextView textView = new TextView(context);
				textView.setTextColor(Color.BLACK);
				textView.setText("您当前绑定的手机号：");
				layout_center.addView(textView,rightParams);
				layout_center.addView((View)view.get("View"),rightParams);
				
			
			
			LinearLayout layout_btn = new LinearLayout(context);
			
			LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			layout_btn.setLayoutParams(bottomParams);
			bottomParams.setMargins(50, 50, 50, 0);
			
			LinearLayout.LayoutParams btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,80);
			btn_Params.weight = 1;
			btn_Params.setMargins(25, 0, 25, 0);
			
			OnClickListener listener_bind = new OnClickListener() {
				
				public void onClick(View v) {
	    		    InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
	                imm.hideSoftInputFromWindow(v.getWindowToken(),0); 
	                			             
		                // There is no validation. Message 10 carries phoneNum as msg.obj, which is
		                // null if the caller passed null.
		                Message msg = handler.obtainMessage();
		    			msg.obj = phoneNum; 
		                msg.what = 10;   
		                msg.sendToTarget();				             
	                
				}
			};
			
			LinearLayout.LayoutParams long_btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			long_btn_Params.setMargins(25, 35, 25, 0);
			
			layout_center.addView(UIHelper.createButtonView(context, "解除/更换绑定手机",
					 "pressed_btn.9.png", "normal_btn.9.png",listener_bind),long_btn_Params);
			
		    layout.addView(layout_center);
			
		    return layout;
		}
		
		// UI-->设置密码
		public static View createChangePwFrameView(final Context context,final Handler handler,View titleView,final boolean isShowAuth,String _phone){
			// phone comes from the caller, not from a box on this screen. With isShowAuth true,
			// the submit calls phone.length(), so _phone must be non-null on that path.
			phone = _phone;
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			
			LinearLayout layout_center = new LinearLayout(context);
			layout_center.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			layout_center.setLayoutParams(params);
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(20, 35, 20, 0);
			
			password = "";
			val_num = "";
			
			TextWatcher password_txt_listener = new TextWatcher() {
				
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {	
					}
			
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
			
					public void afterTextChanged(Editable s) {
						password = s.toString(); 
					}   
			};        	
		    
			HashMap<String,Object> view = UIHelper.createInputBoxView(context, "输入新密码", null, null,                
					null, password_txt_listener, null,2);
			ed_1 = null;
			ed_2 = null;
			ed_1 = (EditText)view.get("editText");
			layout_center.addView((View)view.get("View"),rightParams);
		    
		    TextWatcher val_num_txt_listener = new TextWatcher() {
				
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
		
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					
				}
		
				public void afterTextChanged(Editable s) {
					val_num = s.toString(); 
				}   
		    };        	
		    
		    OnClickListener listener_setPw = null;
			
			// isShowAuth picks between two flows. With it, a new-password box and a code box are
			// shown, and the submit sends 107 with phone, password and code. Without it, only the
			// password box is shown, and the submit sends 106 with the password.
			if(isShowAuth){
				listener_setPw = new OnClickListener() {
				
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
		                imm.hideSoftInputFromWindow(v.getWindowToken(),0);  
		                // phone, password and val_num must all be non-empty. The password must
		                // then be half-width and at most 16 long by CommonUtils.uniLength;
		                // otherwise a format notice is posted.
		                if(phone.length()>0 && password.length()>0 && val_num.length()>0){
		                	if(CommonUtils.isHalfChar(password) && (CommonUtils.uniLength(password)<=16)){
		                		Message msg = handler.obtainMessage();
		        				Bundle bind = new Bundle();
		        				bind.putString("phone", phone);
		        				bind.putString("password", password);
		        				bind.putString("val_num", val_num);
		        				msg.setData(bind);
		        				msg.what =  107;   
		        				msg.sendToTarget();		
		                	}else{
		                		CommonUtils.postShowMsg(context, "密码格式异常，请重新输入", handler);
		                	}
		                }else{
		                	CommonUtils.postShowMsg(context, "信息填写不完全", handler);
		                }
					}
				};
		    
		    OnClickListener listener_sendSms = new OnClickListener(){

				public void onClick(View v) {
					if(phone.length()>0){	
						Message msg = handler.obtainMessage();
						Bundle bind = new Bundle();
						bind.putString("phone", phone);
						msg.setData(bind);
						msg.what = 104;
						msg.sendToTarget();
					}else{
						CommonUtils.postShowMsg(context, "手机号码不能为空", handler);
					}
				}
		    	
		    };
		    
			// Type 4 with no right image and no listener gives a plain box with the default input
			// type and no inner code button.
			HashMap<String,Object> view_2 = UIHelper.createInputBoxView(context, "请输入验证码", null,
					null,null, val_num_txt_listener, null,4);
				ed_2 = null;
				ed_2 = (EditText)view_2.get("editText");
				layout_center.addView((View)view_2.get("View"),rightParams);
			}else{
				listener_setPw =  new OnClickListener() {
				
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
		                imm.hideSoftInputFromWindow(v.getWindowToken(),0);  
		                ed_1.getText().toString();
		                // Only emptiness and half-width characters are checked here. This path has
		                // no 16-character limit, unlike the isShowAuth path.
		                if(password.length()>0){
		                	if(!CommonUtils.isHalfChar(password)){
								CommonUtils.postShowMsg(context, "密码不能有全角字符", handler);
							}else{
								Message msg = handler.obtainMessage();
								Bundle bind = new Bundle();
								bind.putString("password", password);
								msg.setData(bind);
								msg.what = 106;
								msg.sendToTarget();
							}
		                }else{
		                	CommonUtils.postShowMsg(context, "密码不能为空", handler);
		                }
					}
				};
			}

			
			LinearLayout.LayoutParams long_btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			long_btn_Params.setMargins(25, 35, 25, 0);
			
			// listener_setPw is assigned in both branches above before this button is built.
			layout_center.addView(UIHelper.createButtonView(context, "设置密码",
					 "pressed_btn.9.png", "normal_btn.9.png",listener_setPw),long_btn_Params);
			
			layout.addView(layout_center);
			
		    return layout;
		    
		}
		
/**
 * Password recovery by phone: one type 3 box using the phone keypad, mirrored into phone, and a
 * 找回密码 button. The button sends 120 with "phone" when phone is non-empty and posts a notice
 * otherwise.
 */
public static View createFindPwFrameView(final Context context,final Handler handler,View titleView){
		    
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			
			LinearLayout layout_center = new LinearLayout(context);
			layout_center.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			layout_center.setLayoutParams(params);
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(20, 35, 20, 0);
			
			phone = "";
			
			TextWatcher phone_txt_listener = new TextWatcher(){  
		    	     
		        public void beforeTextChanged(CharSequence s, int start, int count,  
		                int after) {   
		        }   
		     
		        public void onTextChanged (CharSequence s, int start, int before,  
		                int count) {  
		        }   
		     
		        public void afterTextChanged(Editable s) {
		        	phone = s.toString();
		        }   
		    };   
		    
		    HashMap<String,Object> view = UIHelper.createInputBoxView(context, "请输入手机号码", null,null,                
		    		 null, phone_txt_listener, null,3);
		    ed_1 = null;
			ed_2 = null;
			ed_1 = (EditText)view.get("editText");
			layout_center.addView((View)view.get("View"),rightParams);
			
			OnClickListener listener_findPw = new OnClickListener(){

				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
		            imm.hideSoftInputFromWindow(v.getWindowToken(),0);  
		            
		            if(phone.length()>0){	
		    			Message msg_find_view = handler.obtainMessage();
		    			Bundle bind_data = new Bundle();
		    			bind_data.putString("phone", phone);
		    			msg_find_view.setData(bind_data);
		    			msg_find_view.what = 120;
		    			msg_find_view.sendToTarget();
		            }else{
		                CommonUtils.postShowMsg(context, "手机号码不能为空", handler);
		            }
		            
				}
			};
			
			LinearLayout.LayoutParams long_btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			long_btn_Params.setMargins(25, 35, 25, 0);
			layout_center.addView(UIHelper.createButtonView(context, "找回密码",
					 "pressed_btn.9.png", "normal_btn.9.png",listener_findPw),long_btn_Params);
			
			layout.addView(layout_center);
			
		    return layout;
		    
		}
		
	/**
	 * User centre: reads the signed-in user's name from the AuthBean that CallBackImplAccount
	 * returns. It falls back to 获取失败 when the bean or its user is missing. It then lists rows for
	 * phone binding, password change and phone recovery, plus a 更换账号 button. The password row
	 * sends 17 and the switch button sends 29. The binding and recovery rows only show a toast.
	 */
	public static View createUserCenterFrameView(final Context context,final Handler handler,View titleView){
			String userName = "获取失败";
			// The cast requires context to be an Activity; any other Context throws
			// ClassCastException before anything is built.
			CallBackImplAccount callBack = new CallBackImplAccount((Activity) context,handler);
			AuthBean authBean = callBack.getAuthBean(context);
			if(authBean != null){
				if(authBean.getUser() != null){
					userName=authBean.getUser().getName();
				}
			}
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			LinearLayout layout_center = new LinearLayout(context);
			layout_center.setOrientation(LinearLayout.VERTICAL);
			// The centre column is fixed at 9/10 of the screen height, 720 px at 800, and is later
			// placed inside a ScrollView of the same height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screen_Height*9/10);
			layout_center.setGravity(Gravity.CENTER_HORIZONTAL);
			layout_center.setLayoutParams(params);	
			
			
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(20, 20, 20, 0);
			
			TextView userNaemText = new TextView(context);
			userNaemText.setTextColor(Color.BLACK);
			userNaemText.setTextSize(16);
			userNaemText.setText("用户名："+userName);
			LinearLayout.LayoutParams userNaemTextLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			userNaemTextLP.setMargins(30, 20, 30, 0);
			// The user name line goes into the outer layout between the title and the scroll area,
			// so it does not scroll.
			layout.addView(userNaemText, userNaemTextLP);
			
			name = "";
			
			// On the 255 action, a non-empty name with a CommonUtils.uniLength of at most 16 is
			// sent as 105 with "name". Longer names get a 昵称过长 notice and empty ones an
			// incomplete-input notice.
			TextView.OnEditorActionListener name_listener = new TextView.OnEditorActionListener() {
		    	     
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		         	if(actionId == 255) {
		                // 自动隐藏键盘  
						InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE); 
		                imm.hideSoftInputFromWindow(v.getWindowToken(),0);        
		                if(name != null && name.length() > 0){
			                if(CommonUtils.uniLength(name)>16){
			                	CommonUtils.postShowMsg(context, "昵称过长", handler);
			                }else{
				                Message msg = handler.obtainMessage();
			                    Bundle bind = new Bundle();
			                    bind.putString("name", name);
			                    msg.setData(bind);
				                msg.what = 105;   
				                msg.sendToTarget();	
			                }
		                }else{
		                	CommonUtils.postShowMsg(context, "信息填写不完全", handler);
		                }
		            }   
		            return false;  
		        }       
		    };   
			
			TextWatcher username_txt_listener = new TextWatcher(){  
		    	     
		        public void beforeTextChanged(CharSequence s, int start, int count,
		                int after) {   
		        }   
		     
		        public void onTextChanged (CharSequence s, int start, int before,
		                int count) {  
		        }   
		     
		        public void afterTextChanged(Editable s) {
		        	name = s.toString();
		        }   
		    };  
			
			HashMap<String,Object> view = UIHelper.createInputBoxView(context, "设置昵称", null,
					null,null, username_txt_listener, name_listener,1);
			ed_1 = null;
			ed_2 = null;
			ed_1 = (EditText)view.get("editText");
			
			ImageButton arrow_btn = new ImageButton(context);
			// One bitmap backs all three arrow buttons, each wrapped in its own BitmapDrawable.
			// setBackgroundColor(0) makes each ImageButton's background transparent, so only the
			// arrow shows.
			Bitmap arrowImg = CommonUtils.getBitmap(context, "arrow_right.png");
			arrow_btn.setBackgroundColor(0);
			arrow_btn.setPadding(1, 1, 1, 1); 
			arrow_btn.setImageDrawable(new BitmapDrawable(context.getResources(),arrowImg));
			RelativeLayout.LayoutParams arrowBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			arrowBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			arrowBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
			arrowBtnParams.rightMargin = 30;
			
			TextView bindPhoneText = new TextView(context);
			bindPhoneText.setText("绑定/解绑手机号码");
			bindPhoneText.setTextSize(16);
			bindPhoneText.setTextColor(Color.DKGRAY);
			RelativeLayout.LayoutParams txtBtnParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			txtBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			txtBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
			
			LinearLayout centerBtnlayout_1 = new LinearLayout(context);
			centerBtnlayout_1.setOrientation(LinearLayout.VERTICAL);
			centerBtnlayout_1.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context,"usercenter_center_bg.9.png"));
			LinearLayout.LayoutParams centerBtnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			centerBtnParams.weight = 1;
			centerBtnParams.setMargins(20, 20, 0, 20);
			centerBtnlayout_1.setLayoutParams(centerBtnParams);
			
			RelativeLayout centerTxtBtnlayout_1 = new RelativeLayout(context);
			// itemlayoutParams and centerBtnParams are each shared by several views below.
			// Changing either object changes every row that uses it.
			RelativeLayout.LayoutParams itemlayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			itemlayoutParams.setMargins(20, 20, 0, 20);
			centerTxtBtnlayout_1.setLayoutParams(itemlayoutParams);
			centerTxtBtnlayout_1.addView(bindPhoneText,txtBtnParams);
			centerTxtBtnlayout_1.addView(arrow_btn,arrowBtnParams);
						
			TextView changePassWordText = new TextView(context);
			changePassWordText.setText("修改密码");
			changePassWordText.setTextSize(16);
			changePassWordText.setTextColor(Color.DKGRAY);
			
			ImageButton arrow_btn_2 = new ImageButton(context);
			arrow_btn_2.setBackgroundColor(0);
			arrow_btn_2.setPadding(1, 1, 1, 1); 
			arrow_btn_2.setImageDrawable(new BitmapDrawable(context.getResources(),arrowImg));
					
			RelativeLayout centerTxtBtnlayout_2 = new RelativeLayout(context);
			centerTxtBtnlayout_2.setLayoutParams(itemlayoutParams);
			centerTxtBtnlayout_2.addView(changePassWordText,txtBtnParams);
			centerTxtBtnlayout_2.addView(arrow_btn_2,arrowBtnParams);
			
			OnClickListener listener_bindPhone = new OnClickListener() {
			
				public void onClick(View v) {
					Toast.makeText(context, "暂未开放,请敬请期待！", Toast.LENGTH_SHORT).show();		
				}
			}; 
			OnClickListener listener_changePw = new OnClickListener() {
				
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 17;
					msg.sendToTarget();					 
				}
			};
			centerTxtBtnlayout_1.setOnClickListener(listener_bindPhone);
			centerTxtBtnlayout_2.setOnClickListener(listener_changePw);
			centerBtnlayout_1.addView(centerTxtBtnlayout_1,centerBtnParams);
			centerBtnlayout_1.addView(centerTxtBtnlayout_2,centerBtnParams);
			
			TextView refindPassWordText = new TextView(context);
			refindPassWordText.setText("手机找回密码          ");
			refindPassWordText.setTextSize(16);
			refindPassWordText.setTextColor(Color.DKGRAY);
			
			ImageButton arrow_btn_3 = new ImageButton(context);
			arrow_btn_3.setBackgroundColor(0);
			arrow_btn_3.setPadding(1, 1, 1, 1); 
			arrow_btn_3.setImageDrawable(new BitmapDrawable(context.getResources(),arrowImg));
						
			LinearLayout centerBottomBtnlayout = new LinearLayout(context);
			centerBottomBtnlayout.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, "box_bg.9.png"));
			
			centerBottomBtnlayout.setLayoutParams(centerBtnParams);
			
			RelativeLayout centerTxtBtnlayout_3 = new RelativeLayout(context);
			centerTxtBtnlayout_3.setLayoutParams(itemlayoutParams);
			centerTxtBtnlayout_3.addView(refindPassWordText,txtBtnParams);
			centerTxtBtnlayout_3.addView(arrow_btn_3,arrowBtnParams);
			centerBottomBtnlayout.addView(centerTxtBtnlayout_3,centerBtnParams);
			
			OnClickListener listener_findPw= new OnClickListener() {
				
				public void onClick(View v) {
					Toast.makeText(context, "暂未开放,请敬请期待！", Toast.LENGTH_SHORT).show();
				}
			};
			LinearLayout.LayoutParams center_3BtnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			center_3BtnParams.setMargins(20, 20, 20, 20);
			centerTxtBtnlayout_3.setOnClickListener(listener_findPw);			
			layout_center.addView(centerBtnlayout_1,rightParams);
			layout_center.addView(centerBottomBtnlayout,rightParams);
			
			OnClickListener listener_changuid = new OnClickListener() {

				public void onClick(View v) {
						Message msg = handler.obtainMessage();
						msg.what = 29;
						msg.sendToTarget();
				}
			};
			
			LinearLayout.LayoutParams long_btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			long_btn_Params.setMargins(25, 20, 25, 0);
			
			layout_center.addView(UIHelper.createButtonView(context, "更换账号",
					"normal_btn.9.png",
					 "pressed_btn.9.png",
					listener_changuid),long_btn_Params);
			
		    // createScrollView sizes the ScrollView at 17/20 of the screen height, but that size
		    // is replaced here with 9/10. A ScrollView holds a single child, so the whole centre
		    // column goes in as one view.
		    ScrollView mScroll_View =(ScrollView)createScrollView(context);
		    LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height*9/10);
		    mScroll_View.setLayoutParams(scrollParams);
		    mScroll_View.addView(layout_center); 
			layout.addView(mScroll_View);
			
		    return layout;
		}

		/**
		 * Security prompt screen: a picture, two lines of mixed-colour text saying the account
		 * security level is very low and advising to bind a phone, and two buttons. 不再提醒我 sends 4
		 * and stores needNotice as false. 马上绑定手机号码 only shows a toast.
		 */
		public static View createContentView(final Context context,final Handler handler,View titleView){
			
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			
			ImageView image = new ImageView(context);
			Bitmap luncherImg = CommonUtils.getBitmap(context, "show_img.png");
			image.setBackgroundDrawable(new BitmapDrawable(context.getResources(),luncherImg));
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.setMargins(50, 25, 50, 25);
			layout.addView(image, imageParams);
			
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
			
			// One WRAP_CONTENT params object serves both rows and all five texts, so the coloured
			// words sit side by side at their natural widths.
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			LinearLayout layout_center = new LinearLayout(context);
			layout_center.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout_center.setLayoutParams(params);	
			
			LinearLayout layout_line_one =new LinearLayout(context);
			layout_line_one.setOrientation(LinearLayout.HORIZONTAL);
			layout_line_one.setLayoutParams(rightParams);
			layout_line_one.addView(titleText,rightParams);
			layout_line_one.addView(titleText_1,rightParams);
			
			LinearLayout layout_line_two =new LinearLayout(context);
			layout_line_two.setOrientation(LinearLayout.HORIZONTAL);
			layout_line_two.setLayoutParams(rightParams);
			layout_line_two.addView(titleText_2,rightParams);
			layout_line_two.addView(titleText_3,rightParams);
			layout_line_two.addView(titleText_4,rightParams);
			
			layout_center.addView(layout_line_one,rightParams);
			layout_center.addView(layout_line_two,rightParams);
			
			RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleTextParams.setMargins(0, 25, 0, 25);
			
			// Wrapping the text block in a full-width RelativeLayout with CENTER_IN_PARENT centres
			// it horizontally and adds 25 px above and below.
			RelativeLayout layout_center_lay = new RelativeLayout(context);
			RelativeLayout.LayoutParams layoutcenterParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout_center_lay.setLayoutParams(layoutcenterParams);
			layout_center_lay.addView(layout_center,titleTextParams);
			layout.addView(layout_center_lay);
			LinearLayout layout_btn = new LinearLayout(context);
			
			LinearLayout.LayoutParams layout_btn_Params =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout_btn_Params.setMargins(0, 20, 0, 0);
			layout_btn.setLayoutParams(layout_btn_Params);
			
			LinearLayout.LayoutParams btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			// With MATCH_PARENT widths, a larger weight shrinks a child more. Weights 9 and 7 give
			// the left button about 7/16 and the right button about 9/16 of the row before
			// margins.
			btn_Params.weight = 9;
			btn_Params.setMargins(25, 35, 20, 0);
			LinearLayout.LayoutParams btn_Params_right = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			btn_Params_right.weight = 7;
			btn_Params_right.setMargins(0, 35, 25, 0);
			
			// Sends 4 first, then writes needNotice=false to the preferences from
			// CommonUtils.getSettings. commit writes synchronously, so the flag is stored before
			// onClick returns.
			OnClickListener listener_donotask = new OnClickListener() {
			
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 4;
					msg.sendToTarget();			
					CommonUtils.getSettings(context).edit().putBoolean("needNotice", false).commit();
				}
			};
			
			OnClickListener listener_bindPhone = new OnClickListener() {
			
				public void onClick(View v) {
					Toast.makeText(context, "暂未开放,请敬请期待！", Toast.LENGTH_SHORT).show();	
				}
			};
			
			layout_btn.addView(UIHelper.createButtonView(context, "不再提醒我",
					"normal_btn.9.png",
					 "pressed_btn.9.png",
					listener_donotask),btn_Params);
			
			layout_btn.addView(UIHelper.createButtonView(context, "马上绑定手机号码",
					 "pressed_btn.9.png",
					 "normal_btn.9.png",
					listener_bindPhone),btn_Params_right);
			
			layout.addView(layout_btn);
			
		    return layout;		  
			
		}
		
		/**
		 * Warning before switching account: two grey lines say saved login data will be cleared
		 * and cannot be recovered without a bound phone or third-party account. 取消 sends 6. 更换账号
		 * sends 14, the same code as the left button of a type 1 createCusBar.
		 */
		public static  View createChangeUserToastView(final Context context,final Handler handler,View titleView){
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			TextView titleText = new TextView(context);
			titleText.setText("您保存在手机上的用户登录信息将被清空！");
			titleText.setTextSize(18);
			titleText.setTextColor(Color.parseColor("#9b9797"));
			TextView titleText_2 = new TextView(context);
			titleText_2.setText("如果您没有绑定手机号或者第三方账号，您的信息将无法找回！");
			titleText_2.setTextSize(18);
			titleText_2.setTextColor(Color.parseColor("#9b9797"));
			
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(20, 0, 20, 0);
			LinearLayout layout_center = new LinearLayout(context);
			layout_center.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(30, 30, 30, 30);
			layout_center.setLayoutParams(params);	
			
			LinearLayout layout_line_one =new LinearLayout(context);
			layout_line_one.setOrientation(LinearLayout.HORIZONTAL);
			layout_line_one.setLayoutParams(rightParams);
			layout_line_one.addView(titleText,rightParams);
			
			LinearLayout layout_line_two =new LinearLayout(context);
			layout_line_two.setOrientation(LinearLayout.HORIZONTAL);
			layout_line_two.setLayoutParams(rightParams);
			layout_line_two.addView(titleText_2,rightParams);
			
			layout_center.addView(layout_line_one,rightParams);
			layout_center.addView(layout_line_two,rightParams);
			
			RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleTextParams.setMargins(0, 50, 0, 50);
			
			RelativeLayout layout_center_lay = new RelativeLayout(context);
			RelativeLayout.LayoutParams layoutcenterParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout_center_lay.setLayoutParams(layoutcenterParams);
			layout_center_lay.addView(layout_center,titleTextParams);
			layout.addView(layout_center_lay);
			LinearLayout layout_btn = new LinearLayout(context);
			
			LinearLayout.LayoutParams layout_btn_Params =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout_btn_Params.setMargins(0, 30, 0, 0);
			layout_btn.setLayoutParams(layout_btn_Params);
			
			LinearLayout.LayoutParams btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			btn_Params.weight = 9;
			btn_Params.setMargins(25, 35, 20, 0);
			LinearLayout.LayoutParams btn_Params_right = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			btn_Params_right.weight = 7;
			btn_Params_right.setMargins(0, 35, 25, 0);
			
			OnClickListener listener_donotask = new OnClickListener() {
			
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 6;
					msg.sendToTarget();					
				}
			};
			
			OnClickListener listener_changeuser = new OnClickListener() {
			
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 14;
					msg.sendToTarget();
				}
			};
			
			layout_btn.addView(UIHelper.createButtonView(context, "取消",
					"normal_btn.9.png",
					 "pressed_btn.9.png",
					listener_donotask),btn_Params);
			
			layout_btn.addView(UIHelper.createButtonView(context, "更换账号",
					 "pressed_btn.9.png",
					 "normal_btn.9.png",
					listener_changeuser),btn_Params_right);
			
			layout.addView(layout_btn);
			
		    return layout;		  
		}
		
		// 计费中心页面
		public static  View createPayCenterView(final Context context,final Handler handler,View titleView,int type,OrderInfo orderInfo){

			// Pay centre: an order summary from orderInfo and, for type 2 only, a prompt followed
			// by the two-cell payment grid whose taps send 28. Everything below the title sits in
			// a ScrollView 9/10 of the screen tall.
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);

			LinearLayout center_layout = new LinearLayout(context);
			center_layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams center_layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screen_Height*9/10);
			center_layout.setGravity(Gravity.CENTER_HORIZONTAL);
			center_layout.setLayoutParams(center_layoutParams);	
		
			// With no orderInfo, the summary shows an empty item name and "0.00", which
			// createOrderFormView renders as 0.0元. The fee text is parsed as a float there, so
			// getReqFee must yield a numeric string.
			if(orderInfo != null){
				center_layout.addView(UIHelper.createOrderFormView(context, orderInfo.getItemName(),orderInfo.getReqFee(),1)); 
			}else{
				center_layout.addView(UIHelper.createOrderFormView(context, "","0.00",1)); 
			}

			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(30, 30, 30, 30);
			// Only type 2 adds the payment choice; any other type shows just the order summary.
			if(type == 2){
				TextView tostText = new TextView(context);
				tostText.setText("请选择充值方式:");
				tostText.setTextColor(Color.BLACK);
				tostText.setTextSize(16);
				LinearLayout.LayoutParams toastTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				toastTextParams.setMargins(50, 0, 45, 0);
				center_layout.addView(tostText,toastTextParams);
		        center_layout.addView(UIHelper.createCardListButtonView(context, handler), rightParams);
			}
			
	        ScrollView mScroll_View =(ScrollView)createScrollView(context);
	        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height*9/10);
	        mScroll_View.setLayoutParams(scrollParams);
	        mScroll_View.addView(center_layout); 
	        layout.addView(mScroll_View);
			
		    return layout;		  
			
		}
		
		// 支付结果页面
		public static  View createPayResultView(final Context context,final Handler handler,View titleView,int type,String msg,OrderInfo orderInfo){

			// Pay result: type 1 shows a green success line with an icon, and types 2 and 3 show
			// msg in an orange notice. Every type shows the order summary and a 查看购买记录 button that
			// sends 21, the same code as the left button of a type 3 createCusBar.
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setLayoutParams(layoutParams);			
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 15, 0, 15);
			
			if(type == 1){
				layout.addView(UIHelper.createPayResultStatusAlert(context, "pay_success_right.png", "恭喜您，购买成功！"), lp);
			}
			
			if(orderInfo != null){
				layout.addView(UIHelper.createOrderFormView(context, orderInfo.getItemName(),orderInfo.getReqFee(), 2));
			}else{
				layout.addView(UIHelper.createOrderFormView(context, "","0.00", 2));
			}

			// Types 2 and 3 use createCenterToastView type 1 with an empty second text and add
			// only its "View".
			if(type == 2){
				layout.addView((View)UIHelper.createCenterToastView(context, msg,"", 1).get("View"));
			}else if(type == 3){
				layout.addView((View)UIHelper.createCenterToastView(context, msg,"", 1).get("View"));
			}
			
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(30, 30, 30, 30);	

			OnClickListener listener_getpaylist =  new OnClickListener() {
			
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.what = 21;
					msg.sendToTarget();
				}
			};
			
			LinearLayout.LayoutParams long_btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			long_btn_Params.setMargins(25, 35, 25, 0);
			layout.addView(UIHelper.createButtonView(context, "查看购买记录",
					"normal_btn.9.png",
					 "pressed_btn.9.png",
					listener_getpaylist),long_btn_Params);
				
		    return layout;		  
			
		}
	
		//查询历史记录
		public static  View createMainPayListView(final Context context,final Handler handler,View titleView,LinkedList<PayItem> datalist){
			
			// Purchase history: a list of PayItem rows from datalist and a 清除购买记录 button. Clearing
			// asks for confirmation in an AlertDialog before touching any data.
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(20, 20, 20, 10);
			
			// The helper returns the list container under "View" and the adapter under
			// "Pay_List_Adapter". The adapter is kept so the dialog can empty it.
			HashMap<String,Object> lay = UIHelper.createPayListView(context, handler, datalist);
			layout.addView((View)lay.get("View"),rightParams);
			
			final Pay_List_Adapter list_Adapter = (Pay_List_Adapter)lay.get("Pay_List_Adapter");
			
			OnClickListener listener_getpaylist =  new OnClickListener() {
			
				public void onClick(View v) {
					// The negative button only lets the dialog close, which AlertDialog does
					// itself after any button click.
					Builder build = new Builder(context).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// PayInfoDBUtils.savePayInfo(null) runs first. The adapter list is
							// then set to null and the view refreshed, and getCount treats null as
							// zero rows.
							PayInfoDBUtils.savePayInfo(null);	
							list_Adapter.set_list_value(null);	
							list_Adapter.notifyDataSetChanged();					
						}
					}) ;
					build.setTitle("确定要清空购买记录吗?");
					build.show();
				}
			};
			
			LinearLayout.LayoutParams long_btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			long_btn_Params.setMargins(30, 0, 30, 0);
			layout.addView(UIHelper.createButtonView(context, "清除购买记录",
					"normal_btn.9.png",
					 "pressed_btn.9.png",
					listener_getpaylist),long_btn_Params);
			
		    return layout;		  
			
		}
		
		/**
		 * A centred horizontal row of an icon followed by green 20 sp text, with 15 px between
		 * them; used for the purchase success line.
		 */
		private static  View createPayResultStatusAlert(final Context context,String iconName,String msg){
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			
			ImageView image = new ImageView(context);
			Bitmap bitmap = CommonUtils.getBitmap(context, iconName);
			image.setBackgroundDrawable(new BitmapDrawable(context.getResources(),bitmap));
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.rightMargin = 15;
			
			TextView tv = new TextView(context);
			tv.setTextSize(20);
			tv.setTextColor(Color.parseColor("#369012"));
			tv.setText(msg);
			LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			layout.addView(image, imageParams);
			layout.addView(tv,tvParams);
			return layout;
		}
		
		/**
		 * Card top-up: titles the screen by card brand, shows a grid of denominations for types 1
		 * to 7, and adds a notice with the chosen amount and the remainder. Card number and
		 * password boxes follow, then a 充值 button. The button sends 204 with "card_num",
		 * "card_pass", "channel" and "value".
		 */
		public static  View createCardPayView(final Context context,final Handler handler,View titleView,int type,String mTradeInfo,final int channel){
			
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setLayoutParams(layoutParams);
			Bitmap main_bg_Img = CommonUtils.getBitmap(context, "main_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), main_bg_Img));
			layout.addView(titleView);
			
			LinearLayout center_layout = new LinearLayout(context);
			center_layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams center_layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screen_Height*9/10);
			center_layout.setGravity(Gravity.CENTER_HORIZONTAL);
			center_layout.setLayoutParams(center_layoutParams);	
			
			// The type 2 notice starts as "0F币" for both amounts. Its TextView_1 and TextView_3
			// become toastText and toastText_1, which the denomination grid rewrites on each tap.
			HashMap<String,Object> view = UIHelper.createCenterToastView(context, "0", "0",2);
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(35, 15, 35, 0);
			toastText = (TextView)view.get("TextView_1");
			toastText_1 = (TextView)view.get("TextView_3");
			switch(type){
			// getTitle() returns the static titleText, which is null until createNavigateBar,
			// createCusBar or createQuickLogin has run. A title bar must therefore exist before
			// this screen is built.
			case 1:getTitle().setText("神州行卡充值");
				int[] value_list = {10,20,30,50,100,200,300,500};
				// Grid height is one screen tenth per row of four. Eight values need ceil(8/4) = 2
				// rows, so 800/10*2 = 160 px at the default size.
				LinearLayout.LayoutParams gridlayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/10*(int)(Math.ceil(value_list.length/4f)));
				gridlayoutParams.setMargins(20, 20, 20, 20);
				center_layout.addView(UIHelper.createCostButtonView(context
						,handler,value_list,toastText,toastText_1,mTradeInfo),gridlayoutParams);
				break;
			case 2:getTitle().setText("联通卡充值");
				int[] value_list_1 = {20,30,50,100,300,500};
				LinearLayout.LayoutParams gridlayoutParams_1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/10*(int)(Math.ceil(value_list_1.length/4f)));
				gridlayoutParams_1.setMargins(20, 20, 20, 20);
				center_layout.addView(UIHelper.createCostButtonView(context
						,handler,value_list_1,toastText,toastText_1,mTradeInfo),gridlayoutParams_1);
				break;
			case 3:getTitle().setText("电信卡充值");
				// Two values still need ceil(2/4) = 1 row, giving 80 px.
				int[] value_list_2 = {50,100};
				LinearLayout.LayoutParams gridlayoutParams_2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/10*(int)(Math.ceil(value_list_2.length/4f)));
				gridlayoutParams_2.setMargins(20, 20, 20, 20);
				center_layout.addView(UIHelper.createCostButtonView(context
						,handler,value_list_2,toastText,toastText_1,mTradeInfo),gridlayoutParams_2);
				break;
				
			case 4:getTitle().setText("骏网一卡通");
			 	int[] value_list_3 = {10,20,30,50,100,200,300,500};
				LinearLayout.LayoutParams gridlayoutParams_3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/10*(int)(Math.ceil(value_list_3.length/4f)));
				gridlayoutParams_3.setMargins(20, 20, 20, 20);
				center_layout.addView(UIHelper.createCostButtonView(context
						,handler,value_list_3,toastText,toastText_1,mTradeInfo),gridlayoutParams_3);
				break;
				
			case 5:getTitle().setText("盛大一卡通");
			 	int[] value_list_4 = {10,15,25,30,35,50,100,1000};
				LinearLayout.LayoutParams gridlayoutParams_4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/10*(int)(Math.ceil(value_list_4.length/4f)));
				gridlayoutParams_4.setMargins(20, 20, 20, 20);
				center_layout.addView(UIHelper.createCostButtonView(context
						,handler,value_list_4,toastText,toastText_1,mTradeInfo),gridlayoutParams_4);
				break;
				
			case 6:getTitle().setText("完美一卡通");
			 	int[] value_list_5 = {10,30,50,100};
				LinearLayout.LayoutParams gridlayoutParams_5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/10*(int)(Math.ceil(value_list_5.length/4f)));
				gridlayoutParams_5.setMargins(20, 20, 20, 20);
				center_layout.addView(UIHelper.createCostButtonView(context
						,handler,value_list_5,toastText,toastText_1,mTradeInfo),gridlayoutParams_5);
				break;
				
			case 7:getTitle().setText("征途卡充值");
			 	// Nine values need ceil(9/4) = 3 rows, so this grid is 240 px tall at 800.
			 	int[] value_list_6 = {5,10,20,30,50,100,200,300,500};
				LinearLayout.LayoutParams gridlayoutParams_6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/10*(int)(Math.ceil(value_list_6.length/4f)));
				gridlayoutParams_6.setMargins(20, 20, 20, 20);
				center_layout.addView(UIHelper.createCostButtonView(context
						,handler,value_list_6,toastText,toastText_1,mTradeInfo),gridlayoutParams_6);
				break;
				// Any other type builds no grid and leaves the title unchanged, but the notice,
				// the boxes and the button are still added.
				default:break;
			}
			
			center_layout.addView((View)view.get("View"));
			
			// Both boxes have no icons and no listeners, so the submit reads ed_1 and ed_2
			// directly instead of static copies.
			HashMap<String,Object> view_ed_1 = UIHelper.createInputBoxView(context, "请输入卡号", null, null,                
					null, null, null,1);
			ed_1 = null;
			ed_2 = null;
			ed_1 = (EditText)view_ed_1.get("editText");
			center_layout.addView((View)view_ed_1.get("View"),rightParams);
			
			HashMap<String,Object> view_ed_2 = UIHelper.createInputBoxView(context, "请输入密码", null, null,                
					null, null, null,3);
			ed_2 = null;
			ed_2 = (EditText)view_ed_2.get("editText");
			center_layout.addView((View)view_ed_2.get("View"),rightParams);
			
			OnClickListener listener_cardpay =  new OnClickListener() {
			
				public void onClick(View v) {
					// All three texts must be non-empty. toastText starts as "0F币", so its part of
					// the check is met from the start.
					if(ed_1.getText().toString().length()>0 && ed_2.getText().toString().length() >0 
							&& toastText.getText().toString().length()>0){
						Message msg = handler.obtainMessage();
	    				Bundle bind = new Bundle();
	    				bind.putString("card_num", ed_1.getText().toString());
	    				bind.putString("card_pass", ed_2.getText().toString());
	    				// channel is the value passed when the screen was built, captured by the
	    				// listener.
	    				bind.putInt("channel", channel);
	    				// The amount is the text before "F币". For "1000F币" the substring is
	    				// "1000", Integer.parseInt gives 1000, and times 0.01 that is 10.0, sent
	    				// as the string "10.0". The starting "0F币" gives "0.0".
	    				String value = toastText.getText().toString().substring(0, toastText.getText().toString().indexOf("F币"));
	    				String true_value = (Integer.parseInt(value)*0.01)+"";
	    				bind.putString("value", true_value);
	    				msg.setData(bind);
						msg.what = 204;
						msg.sendToTarget();	
					}else{
						CommonUtils.postShowMsg(context, "信息填写不完全", handler);
					}
				}
			};
			LinearLayout.LayoutParams long_btn_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			long_btn_Params.setMargins(25, 15, 25, 0);
			center_layout.addView(UIHelper.createButtonView(context, "充值",
					"normal_btn.9.png",
					 "pressed_btn.9.png",
					listener_cardpay),long_btn_Params);
			
			ScrollView mScroll_View =(ScrollView)createScrollView(context);
			LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height*9/10);
			mScroll_View.setLayoutParams(scrollParams);
			mScroll_View.addView(center_layout);		 
			layout.addView(mScroll_View);
		  
			return layout;  
		}
		
	/**
	 * Toast-style content: the logo image beside grey 16 sp text on a full-width background
	 * bitmap, returned for display elsewhere.
	 */
	public static  View createToastView(Context context,String msg){
			
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Bitmap toastLayoutImg = CommonUtils.getBitmap(context, "welcome_back_toast_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), toastLayoutImg));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			layout.setLayoutParams(layoutParams);
			
			ImageView image = new ImageView(context);
			Bitmap luncherImg = CommonUtils.getBitmap(context, "logo.png");
			image.setBackgroundDrawable(new BitmapDrawable(context.getResources(),luncherImg));
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.setMargins(14, 14, 14, 14);
			layout.addView(image, imageParams);
			TextView tostText = new TextView(context);
			tostText.setText(msg);
			tostText.setTextColor(Color.parseColor("#9b9797"));
			tostText.setTextSize(16);
			LinearLayout.LayoutParams toastTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			toastTextParams.gravity = Gravity.CENTER_VERTICAL;
			toastTextParams.rightMargin = 50;
			layout.addView(tostText, toastTextParams);
			
		    return layout;
			
		}
	
		/**
		 * Same as createToastView but without the logo, on the toast_bg background.
		 */
		public static  View createNormalToastView(Context context,String msg){
			
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Bitmap toastLayoutImg = CommonUtils.getBitmap(context, "toast_bg.png");
			layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), toastLayoutImg));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			layout.setLayoutParams(layoutParams);
			
			TextView tostText = new TextView(context);
			tostText.setText(msg);
			tostText.setTextColor(Color.parseColor("#9b9797"));
			tostText.setTextSize(16);
			LinearLayout.LayoutParams toastTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			toastTextParams.gravity = Gravity.CENTER_VERTICAL;
			toastTextParams.rightMargin = 50;
			layout.addView(tostText, toastTextParams);
			
		    return layout;
			
		}
		
		/**
		 * Order summary box: 购买商品 with the item name, then an amount line in yuan. Type 1 labels
		 * the amount 应付金额, and any other type labels it 支付金额.
		 */
		public static  View createOrderFormView(Context context,String buy_goods,String costvalue,int type){
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, "box_bg.9.png"));
			layoutParams.setMargins(25, 20, 25, 20);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setLayoutParams(layoutParams);
			
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(25, 20, 25, 20);
			
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lineParams.setMargins(0, 5, 0, 5);
			
			LinearLayout layout_line_one =new LinearLayout(context);
			layout_line_one.setOrientation(LinearLayout.VERTICAL);
			layout_line_one.setLayoutParams(rightParams);
			// costvalue is in hundredths of a yuan: "1050" parses to 1050.0 and divides to 10.5,
			// shown as 10.5元. Float.parseFloat throws NumberFormatException for non-numeric text
			// and NullPointerException for null.
			float rmbCost = Float.parseFloat(costvalue) / 100;
			if(type == 1){
				layout_line_one.addView(createTitleTextView(context, "购买商品:", buy_goods, "", -1),lineParams);
				layout_line_one.addView(createNewTitleTextView(context, "应付金额:", "" + rmbCost + "元", Color.RED),lineParams);
			}else{
				layout_line_one.addView(createTitleTextView(context, "购买商品:", buy_goods, "", -1),lineParams);
				layout_line_one.addView(createNewTitleTextView(context, "支付金额:", "" + rmbCost + "元", Color.RED),lineParams);
			}
			layout.addView(layout_line_one);	
			
			return layout;
			
		}
	
	
	/**
	 * Builds the same summary box as the four-argument overload from buy_goods, costvalue and
	 * type.
	 */
	public static  View createOrderFormView(Context context,String userid,String buy_goods,String costvalue,String eleft,int type){
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, "box_bg.9.png"));
		layoutParams.setMargins(25, 20, 25, 20);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setLayoutParams(layoutParams);
		
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightParams.setMargins(25, 20, 25, 20);
		
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lineParams.setMargins(0, 5, 0, 5);
		
		LinearLayout layout_line_one =new LinearLayout(context);
		layout_line_one.setOrientation(LinearLayout.VERTICAL);
		layout_line_one.setLayoutParams(rightParams);
		float rmbCost = Float.parseFloat(costvalue) / 100;
		if(type == 1){
			layout_line_one.addView(createTitleTextView(context, "购买商品:", buy_goods, "", -1),lineParams);
			layout_line_one.addView(createNewTitleTextView(context, "应付金额:", "" + rmbCost + "元", Color.RED),lineParams);
		}else{
			layout_line_one.addView(createTitleTextView(context, "购买商品:", buy_goods, "", -1),lineParams);
			layout_line_one.addView(createNewTitleTextView(context, "支付金额:", "" + rmbCost + "元", Color.RED),lineParams);
		}
		layout.addView(layout_line_one);
		
		return layout;
		
	}

	/**
	 * A row of a black title and a value drawn in color, or in grey when color is -1. A third grey
	 * text follows only when value_count is not the "" literal; callers here pass "", so they get
	 * two texts.
	 */
	public static View createTitleTextView(Context context, String title,
			String value, String value_count, int color) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.setMargins(5, 0, 5, 0);

		TextView titleText = new TextView(context);
		titleText.setText(title);
		titleText.setTextSize(18);
		titleText.setTextColor(Color.BLACK);
		titleText.setLayoutParams(textParams);
		layout.addView(titleText);

		TextView valueText = new TextView(context);
		valueText.setText(value);
		valueText.setTextSize(18);
		valueText.setLayoutParams(textParams);
		// -1 表示使用默认的灰色
		if (color != -1) {
			valueText.setTextColor(color);
		} else {
			valueText.setTextColor(Color.GRAY);
		}
		layout.addView(valueText);

		if (value_count != "") {
			TextView value_count_txt = new TextView(context);
			value_count_txt.setText(value_count);
			value_count_txt.setTextSize(18);
			value_count_txt.setTextColor(Color.GRAY);
			value_count_txt.setLayoutParams(textParams);
			layout.addView(value_count_txt);
		}
		return layout;

	}
	
	/**
	 * A row of a black 18 sp title followed by value_count in grey 18 sp. The order summary uses
	 * it for the amount line.
	 */
	public static View createNewTitleTextView(Context context, String title,
			String value_count, int color) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.setMargins(5, 0, 5, 0);

		TextView titleText = new TextView(context);
		titleText.setText(title);
		titleText.setTextSize(18);
		titleText.setTextColor(Color.BLACK);
		titleText.setLayoutParams(textParams);
		layout.addView(titleText);

		if (value_count != "") {
			TextView value_count_txt = new TextView(context);
			value_count_txt.setText(value_count);
			value_count_txt.setTextSize(18);
			value_count_txt.setTextColor(Color.GRAY);
			value_count_txt.setLayoutParams(textParams);
			layout.addView(value_count_txt);
		}
		return layout;

	}

	/**
	 * An orange-on-grey notice in a nine-patch box. Type 1 shows msg_1 on one orange line in a box
	 * a quarter of the screen tall (200 px at 800) and returns that text under "TextView". Type 2
	 * reads 您将充值 <msg_1>F币，购买商品后剩下 <msg_2>F币 and returns the two amounts under "TextView_1" and
	 * "TextView_3". Both types return the box under "View".
	 */
	public static HashMap<String,Object> createCenterToastView(Context context,String msg_1,String msg_2,int type){

		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams;
		 
		layout.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, "pay_notice_bg.9.png"));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		
		TextView tostText = new TextView(context);
		TextView tostText_1 = new TextView(context);
		TextView tostText_3 = new TextView(context);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightParams.setMargins(0, 10, 0, 10);
		
		// Each branch replaces the TextViews created above. For any type other than 1 or 2, the
		// box gets no params and no content, and the map holds an unattached empty "TextView".
		if(type == 1){
			layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screen_Height/4);
			layoutParams.setMargins(30, 20, 30, 20);
			LinearLayout layout_line_one =new LinearLayout(context);
			layout_line_one.setOrientation(LinearLayout.HORIZONTAL);
			layout_line_one.setLayoutParams(rightParams);
			tostText = new TextView(context);
			tostText.setText(msg_1);
			tostText.setPadding(30, 0, 30, 0);
			tostText.setTextSize(14);
			tostText.setTextColor(Color.parseColor("#ff632c"));

			layout.setLayoutParams(layoutParams);
			layout_line_one.addView(tostText, rightParams);
			layout.addView(layout_line_one);
		}else if(type == 2){
			layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(30, 0, 30, 0);
			LinearLayout layout_line_one = new LinearLayout(context);
			layout_line_one.setOrientation(LinearLayout.HORIZONTAL);
			layout_line_one.setLayoutParams(rightParams);
			
			tostText = new TextView(context);
			tostText.setText("您将充值");
			tostText.setTextSize(14);
			tostText.setTextColor(Color.parseColor("#9b9797"));
			tostText_1 = new TextView(context);
			tostText_1.setText(""+msg_1+"F币");
			tostText_1.setTextSize(14);
			tostText_1.setTextColor(Color.parseColor("#ff632c"));
			TextView tostText_2 = new TextView(context);
			tostText_2.setText("，购买商品后剩下");
			tostText_2.setTextSize(14);
			tostText_2.setTextColor(Color.parseColor("#9b9797"));
			tostText_3 = new TextView(context);
			tostText_3.setText(msg_2+"F币");
			tostText_3.setTextSize(14);
			tostText_3.setTextColor(Color.parseColor("#ff632c"));
			
			layout.setLayoutParams(layoutParams);
			layout_line_one.addView(tostText,rightParams);
			layout_line_one.addView(tostText_1,rightParams);
			layout_line_one.addView(tostText_2,rightParams);
			layout_line_one.addView(tostText_3,rightParams);
			layout.addView(layout_line_one);
		}		
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(type == 2){
			map.put("View", layout);
			map.put("TextView_1", tostText_1);
			map.put("TextView_3", tostText_3);
		}else{
			map.put("View", layout);
			map.put("TextView", tostText);
		}
		
	    return map;
	}
	

	/**
	 * Builds one input row in a nine-patch box: an optional left icon, the EditText, and on the
	 * right either an inner button (right_img and listener both given), a plain image (right_img
	 * only) or nothing. The map always holds "View" and "editText", holds "ImageView" whenever
	 * right_img is non-null, and holds "button" only in the button case.
	 */
	public static  HashMap<String,Object> createInputBoxView(Context context,String msg,
			String left_img,String right_img,View.OnClickListener listener,
			TextWatcher txt_listener,TextView.OnEditorActionListener edit_listener,int type){
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		layout.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, "box_bg.9.png"));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setLayoutParams(layoutParams);
		
		LinearLayout.LayoutParams imageParams;
		
		// A null left_img skips the icon entirely. Otherwise the name is loaded through
		// CommonUtils.getBitmap with a 20 px left margin.
		if(left_img != null){
			ImageView left_image = new ImageView(context);
			Bitmap left_Img = CommonUtils.getBitmap(context, left_img);
			left_image.setBackgroundDrawable(new BitmapDrawable(context.getResources(),left_Img));			
			imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.setMargins(20, 0, 0, 0);
			layout.addView(left_image, imageParams);
		}
		LinearLayout.LayoutParams rightParams;
		
		HashMap<String, Object> map = new HashMap<String,Object>();
		EditText et = new EditText(context);
		et.setClickable(true);
			et.setHint(msg);
			et.setSingleLine();
			et.setTextSize(16);
			et.setEms(10);
			// Types 1 and 2 set text input and type 3 sets the phone keypad. Other values keep the
			// EditText's default input type.
			if(type == 1){
				et.setInputType(InputType.TYPE_CLASS_TEXT);
			}else if(type == 2){
				et.setInputType(InputType.TYPE_CLASS_TEXT);
			}else if(type == 3 ){
				et.setInputType(InputType.TYPE_CLASS_PHONE);    // 电话号码
			}
			// The editor listeners in this class compare actionId against this 255, so the two
			// values must change together. Boxes without an editor listener keep their default IME
			// options.
			if(edit_listener != null){
				et.setImeOptions(255);
				et.setOnEditorActionListener(edit_listener);
			}
			
			// A null watcher is skipped, so boxes such as the card fields of createCardPayView
			// update no static.
			if(txt_listener != null)
				et.addTextChangedListener(txt_listener);
			et.setBackgroundColor(Color.WHITE);
			
		
		if(right_img != null){
			
				
			// With a right element, the EditText is half the screen width: 480/8*4 = 240 px. The
			// right margin is screen_Width/29*2 on screens wider than 500 px (720 gives 24*2 = 48)
			// and screen_Width/20 otherwise (480 gives 24).
			rightParams = new LinearLayout.LayoutParams(screen_Width/8*4, LayoutParams.WRAP_CONTENT);
			if(screen_Width > 500){
				rightParams.setMargins(3, 3, screen_Width/29*2, 3);
			}else{
				rightParams.setMargins(3, 3, screen_Width/20, 3);
			}
			layout.addView(et,rightParams);
		}else{
			rightParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rightParams.setMargins(3, 3, 10, 3);
			layout.addView(et,rightParams);
		}
		ImageView right_image = new ImageView(context);
		Button button = null;
		HashMap<String,Object> map_2 = null;
		if(right_img != null){
			if(listener != null){
				
				imageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				imageParams.setMargins(screen_Width/20, 0, 0, 0);
				// The inner button's label is fixed as 获取验证码. createInnerButtonView returns its
				// wrapper under "layout" and the Button under "button".
				map_2 = createInnerButtonView(context, "获取验证码", right_img, listener);
				LinearLayout linearLayout = (LinearLayout)map_2.get("layout");
				button = (Button)map_2.get("button");
				layout.addView(linearLayout,imageParams);
			}
			else{
			Bitmap right_Img = CommonUtils.getBitmap(context, right_img);
			right_image.setBackgroundDrawable(new BitmapDrawable(context.getResources(),right_Img));			
			imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.setMargins(5, 5, 5, 5);
			layout.addView(right_image, imageParams);
			}
		}
			
		map.put("View", layout);
		map.put("editText", et);
		if(right_img != null)
			map.put("ImageView", right_image);
		if(button != null)
			map.put("button", button);
		return map;
	}

	/**
	 * Wraps a single white 11 sp button, with the given bitmap background and click listener, in a
	 * full-width row. It returns the row as "layout" and the button as "button" so callers can
	 * keep a handle on the button.
	 */
	public static HashMap<String,Object> createInnerButtonView(Context context,
			String msg,String btn_bg,View.OnClickListener listener){
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams;

		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);
		
		LinearLayout.LayoutParams btn_Params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Bitmap btn_bg_Img = CommonUtils.getBitmap(context, btn_bg);
		Button btn_1 =new Button(context);
		btn_1.setBackgroundDrawable(new BitmapDrawable(context.getResources(),btn_bg_Img));
		btn_1.setTextSize(11);
		btn_1.setOnClickListener(listener);
		btn_1.setText(msg);
		btn_1.setSingleLine();
		btn_1.setTextColor(Color.WHITE);
		layout.addView(btn_1,btn_Params);
		
		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put("layout", layout);
		map.put("button", btn_1);
		return map;
	}
	
	/**
	 * A full-width button row with a nine-patch background that swaps to btn_pressed while held.
	 * The touch listener returns false, so the click listener still gets the tap. Each touch
	 * reloads the nine-patch through CommonUtils.getNinePatchDrawable.
	 */
	public static View createButtonView(final Context context,
			String msg,final String btn_bg,final String btn_pressed, final View.OnClickListener listener){
	
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams;

		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);
	
		// Height is screen_Height/21*2: 800/21 = 38, times 2 is 76 px. Weight 1 lets the button
		// fill its row.
		LinearLayout.LayoutParams btn_Params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/21*2);
		btn_Params.weight = 1;
		final Button btn_1 =new Button(context);
		btn_1.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, btn_bg));
		btn_1.setLines(1);
		btn_1.setTextSize(18);
		btn_1.setOnClickListener(listener);
		btn_1.setText(msg);
		btn_1.setTextColor(Color.WHITE);
		btn_1.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					btn_1.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, btn_bg));
				}
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					btn_1.setBackgroundDrawable(CommonUtils.getNinePatchDrawable(context, btn_pressed));
				}
				return false;
			}
		}); 
		layout.addView(btn_1,btn_Params);
		
		return layout;
	}
		
	// 支付方式选择网格
		public static  View createCardListButtonView(Context context,final Handler handler){

			// A two-column grid of payment choices. A tap sends 28 with "card_id" set to the cell
			// position, which is 0 or 1 because Card_Pay_GridAdapter has two images.
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams;

			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(layoutParams);
			
			// Grid height is screen_Height/7*5, which is 114*5 = 570 px at 800.
			LinearLayout.LayoutParams gridlayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/7*5);
			GridView gv = new GridView(context);
			gv.setLayoutParams(gridlayoutParams);
			gv.setNumColumns(2);
			gv.setGravity(Gravity.CENTER);// 位置居中
			gv.setVerticalSpacing(10);// 垂直间隔
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));// 消除GridView自带的点击效果

			Card_Pay_GridAdapter adapter = new Card_Pay_GridAdapter(context);// UIHelper定义自己的Adapter
			gv.setAdapter(adapter);

			// FOCUS_BLOCK_DESCENDANTS keeps cell views from taking focus, so item clicks reach the
			// grid's listener.
			gv.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
			
			gv.setOnItemClickListener(new OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					
					Message msg = handler.obtainMessage();
					Bundle bind = new Bundle();
					bind.putInt("card_id", position);
					msg.setData(bind);
					msg.what = 28;
					msg.sendToTarget();
					
				}
			});

			layout.addView(gv);
			return layout;
		
		}
	
	// 购买记录列表
	public static  HashMap<String,Object> createPayListView(Context context,final Handler handler,LinkedList<PayItem> data_list){
		// Wraps a ListView backed by Pay_List_Adapter. It returns the container as "View" and the
		// adapter as "Pay_List_Adapter" so the caller can replace the data later.
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams;

		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);	
		// List height is screen_Height/16*11, which is 50*11 = 550 px at 800. A zero cache colour
		// hint and a zero fading edge let the screen background show through the list.
		LinearLayout.LayoutParams listlayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/16*11);
		ListView lv = new ListView(context);
		lv.setLayoutParams(listlayoutParams);
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lv.setCacheColorHint(0);
		
		lv.setFadingEdgeLength(0);
		Bitmap btn_bg_Img = CommonUtils.getBitmap(context, "list_line.png");
		lv.setDivider(new BitmapDrawable(context.getResources(),btn_bg_Img));
		
		Pay_List_Adapter adapter = new Pay_List_Adapter(context,data_list);
		lv.setAdapter(adapter);

		lv.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
		
		lv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
			}
		});
		layout.addView(lv);
		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put("View", layout);
		map.put("Pay_List_Adapter", adapter);
		return map;
	}
		
	// 充值面额选择
		public static  View createCostButtonView(Context context,final Handler handler,final int[] list,
				final TextView toastText,final TextView toastText_1,final String mTradeInfo){
			// One map per denomination, with "isSelect" set to false and "id" set to the value.
			// The adapter and the click listener share this list, and the selection state lives
			// only here.
			final List<HashMap<String,Object>> list_value = new ArrayList<HashMap<String,Object>>();
			for(int i=0;i<list.length;i++){
				HashMap<String,Object> map = new HashMap<String,Object>();
				map.put("isSelect",false);
				map.put("id", list[i]);
				list_value.add(map);
			}
			
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams;

			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);			
			// Container height is screen_Height/12 per full row of four, using integer division on
			// both factors. Eight values give 66*2 = 132 px at 800.
			layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/12*(list.length/4));
			layout.setLayoutParams(layoutParams);
			
			LinearLayout.LayoutParams gridlayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

			GridView gv = new GridView(context);
			gv.setLayoutParams(gridlayoutParams);
			gv.setNumColumns(4);
			
			gv.setHorizontalSpacing(10);// 水平间隔
			gv.setVerticalSpacing(10);// 垂直间隔
			
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));// 消除GridView自带的点击效果

			final Card_Corn_Adapter adapter = new Card_Corn_Adapter(context,list_value);// UIHelper定义自己的Adapter
			gv.setAdapter(adapter);
			
			gv.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
			gv.setOnItemClickListener(new OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					
					
					// Clears every set flag, then marks the tapped cell and refreshes the grid, so
					// exactly one denomination shows as picked.
					for(int i=0;i<list_value.size();i++){
						if(Boolean.parseBoolean(list_value.get(i).get("isSelect").toString())){
							list_value.get(i).put("isSelect", false);	
						}
					}	
		
					list_value.get(position).put("isSelect", true);
					adapter.notifyDataSetChanged();					
					// The notice shows the chosen value in F币 (the submit reads it back) and what
					// stays after the goods of mTradeInfo F币.
					int buy_eCorn = list[position] * 100;
					toastText.setText(buy_eCorn + "F币");
					// mTradeInfo must be an integer string, or Integer.parseInt throws inside this
					// handler after the first label has already changed. For a value of 10 and
					// mTradeInfo "300", the labels read 1000F币 and 700F币.
					toastText_1.setText((buy_eCorn - Integer.parseInt(mTradeInfo)) + "F币");
					// Sends MSG_UICHECK_PAY_CENTER_CORN with "card_value_id" set to the plain
					// denomination, not the ×100 amount, and "buy_mTradeInfo" passed through
					// unchanged.
					Message msg = handler.obtainMessage();
					Bundle bind = new Bundle();
					bind.putInt("card_value_id", list[position]);
					bind.putString("buy_mTradeInfo", mTradeInfo);
					msg.setData(bind);
					msg.what = MsgDef.MSG_UICHECK_PAY_CENTER_CORN;
					msg.sendToTarget();
				}
			});

			layout.addView(gv);
			return layout;
		
		}
		
		/**
		 * A bare ScrollView 17/20 of the screen tall (800/20*17 = 680 px) with no fading edge.
		 * Callers in this class replace its params with 9/10.
		 */
		public static View createScrollView(Context context){
			ScrollView mScroll_View = new ScrollView(context); 
			  final LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,screen_Height/20*17);
			mScroll_View.setLayoutParams(scrollParams); 
	        mScroll_View.setFadingEdgeLength(0);
		    return mScroll_View;
		}
		
		// 充值面额Adapter
		public static class Card_Corn_Adapter extends BaseAdapter{

			/**
			 * Adapter for the denomination grid. Each cell is a non-clickable Button whose
			 * background and text colour follow the "isSelect" flag of its map, and whose label is
			 * the value followed by 元.
			 */
			private Context context;
			private int[] datalist;
			private String[] imgs ={"corn_bg_normal.png","corn_bg_pressed.png"};
			/**
			 * Holds the list instance from createCostButtonView, so flag changes made there show
			 * after notifyDataSetChanged.
			 */
			private List<HashMap<String,Object>> list_value;
			
			Card_Corn_Adapter(Context context,List<HashMap<String,Object>> _list_value){
				this.context = context;
				this.list_value = _list_value;
			}
			
			/**
			 * A null or empty list counts as zero cells.
			 */
			public int getCount() {
				return (list_value != null && list_value.size()>0)?list_value.size():0;
			}

			/**
			 * Returns the position itself rather than the map; getItemId also returns the
			 * position.
			 */
			public Object getItem(int item) {
				return item;
			}

			public long getItemId(int id) {
				return id;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Button imageView;
				imageView = null;
				// A recycled convertView is reused as a Button. A new cell gets 480/5 = 96 by
				// 800/12 = 66 px at the default size.
				if (convertView == null) {  
					imageView = new Button(context);  
		               imageView.setLayoutParams(new ListView.LayoutParams(screen_Width/5,screen_Height/12));
		               
		        } else {  
		                imageView = (Button) convertView;  
		        } 
				// Selected cells use imgs[1] with red text and the others use imgs[0] with grey
				// text. All properties are set on every call, so a recycled cell shows its current
				// position's state.
				boolean isShow = Boolean.parseBoolean(list_value.get(position).get("isSelect").toString());
				Bitmap btn_bg_Img;
				if(isShow){
					 btn_bg_Img = CommonUtils.getBitmap(context, imgs[1]);
					imageView.setTextColor(Color.RED);
				}else{
					 btn_bg_Img = CommonUtils.getBitmap(context, imgs[0]);
					imageView.setTextColor(Color.GRAY);
				}
				imageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(),btn_bg_Img));
	
				imageView.setText(Integer.parseInt(list_value.get(position).get("id").toString())+"元");
				// The cell is non-clickable and non-focusable, so the grid receives the tap and
				// calls onItemClick.
				imageView.setClickable(false);
				imageView.setFocusable(false);
				imageView.setPadding(5, 5, 5, 5);	
				return imageView;
			}			
		}
		
		// pay_view Adapter
		public static class Pay_List_Adapter extends BaseAdapter{

			/**
			 * Adapter for the purchase history list, one text block per PayItem in list_value.
			 */
			private Context context;
			private LinkedList<PayItem> list_value;
			private String[] imgs ={"corn_bg_normal.png","corn_bg_pressed.png"};
			
			Pay_List_Adapter(Context context,LinkedList<PayItem> _list_value){
				this.context = context;
				this.list_value =_list_value;
			}
			
			/**
			 * Replaces the backing list without refreshing, so callers must call
			 * notifyDataSetChanged, as the clear dialog does. Passing null leaves zero rows.
			 */
			public void set_list_value(LinkedList<PayItem> _list_value){
				this.list_value =_list_value;
			}
			
			/**
			 * A null or empty list counts as zero rows.
			 */
			public int getCount() {
				return (list_value != null && list_value.size()>0)?list_value.size():0;
			}

			public Object getItem(int item) {
				return item;
			}

			public long getItemId(int id) {
				return id;
			}

			/**
			 * Builds content for the position only when no recycled view is given; a recycled view
			 * is returned as it is.
			 */
			public View getView(int position, View convertView, ViewGroup parent) {
				View layout;
				layout = null;
				if(convertView == null){
					layout = buildContentView(context,position);
				}else{
					layout = convertView;
				}
				return layout;
			}	
			
			  /**
			   * Builds black 14 sp text over a success background bitmap, with the item name, the
			   * order time and the amount on three lines, and returns that TextView.
			   */
			  public View buildContentView(Context context,int position){
					LinearLayout layout = new LinearLayout(context);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 40);
					layout.setLayoutParams(layoutParams);
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setBackgroundColor(Color.RED);
					
					TextView titleText = new TextView(context);
					titleText.setPadding(5, 5, 5, 5);
					titleText.setLineSpacing(5,1);
					Bitmap btn_bg_Img = CommonUtils.getBitmap(context, "list_item_buy_success.png");
					titleText.setBackgroundDrawable(new BitmapDrawable(context.getResources(),btn_bg_Img));
					// The amount is converted with Double.valueOf and then passed to
					// CalculateUtil.div with divisor 100 before being shown with 元.
					String paidFee= String.valueOf(CalculateUtil.div(Double.valueOf(list_value.get(position).getAmount()), 100));
					titleText.setText("购买商品: "+list_value.get(position).getItemName()+"\n交易时间:"+list_value.get(position).getOrderTime()
							+"\n订单金额:"+ paidFee+"元");
					titleText.setTextSize(14);
					titleText.setTextColor(Color.BLACK);
					return titleText;
			  }
			
		}
		
		// 支付方式网格Adapter
		public static class Card_Pay_GridAdapter extends BaseAdapter{

			/**
			 * Grid adapter for the payment choices, with two fixed images. getCount is the number
			 * of names in myimgs.
			 */
			private Context context;
			private String[] myimgs ={"wx_img79.png","epay_yl_img.png"};
			Card_Pay_GridAdapter(Context context){
				this.context = context;
			}
			
			public int getCount() {
				return myimgs.length;
			}

			public Object getItem(int item) {
				return item;
			}

			public long getItemId(int id) {
				return id;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView;
				if (convertView == null) {  
					imageView = new ImageView(context);  	               
					// New cells are 480/12*5 = 200 by 800/8 = 100 px at the default size. The
					// modulo keeps the image index inside the array.
					imageView.setLayoutParams(new GridView.LayoutParams(screen_Width/12*5,screen_Height/8)); 
		        } else {  
		                imageView = (ImageView) convertView;  
		        } 
				Bitmap btn_bg_Img = CommonUtils.getBitmap(context, myimgs[position%myimgs.length]);
	  
				imageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(),btn_bg_Img));
	
				imageView.setPadding(10, 10, 10, 10);	
				return imageView;
			}			
		}
		
		/**
		 * Returns the back button from the last createNavigateBar call; it is null until that
		 * method has run once.
		 */
		public static Button getBackButton(){
			return backBtn;
		}
		/**
		 * Returns the title of the last bar built by createNavigateBar, createCusBar or
		 * createQuickLogin; it is null before any of them has run.
		 */
		public static TextView getTitle(){
			return titleText;
		}
		
		/**
		 * Shared by every title bar builder. Each new bar replaces it, so setText through getTitle
		 * targets the most recent bar.
		 */
		private static TextView titleText;
		
		/**
		 * Quick-login screen: a type 4 custom title bar, whose left button sends 30 and whose
		 * close sends 13. Below it are a notice that the phone already has an account and one
		 * button labelled with userId. That button runs the caller's quickLoginListener directly
		 * and sends no Handler message.
		 */
		public static View createQuickLogin(final Context context,final Handler handler, final String userId,
				final OnClickListener quickLoginListener) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(layoutLP);
			// Building this bar replaces the static titleText, so getTitle() afterwards returns
			// this screen's empty title.
			View titleView = createCusBar(context, handler, 4);

			TextView textView = new TextView(context);
			textView.setText("检测到您的手机已经注册了账号");
			textView.setTextSize(20);
			textView.setTextColor(Color.BLACK);
			LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			textViewLP.setMargins(15, 20, 0, 20);
			
			Button btn = new Button(context);

			Bitmap bitmap = CommonUtils.getBitmap(context, "quick_login_btn");
			btn.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
			btn.setText(userId);
		    LinearLayout.LayoutParams btnLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			btnLP.gravity = Gravity.CENTER;
			btnLP.setMargins(0, 20, 0, 20);
			btn.setOnClickListener(quickLoginListener);

			layout.addView(titleView);
			layout.addView(textView,textViewLP);
			layout.addView(btn,btnLP);
			return layout;
		}
		
		private static int dpTopx(Context context, int dp) {
	           //获取屏幕密度
			float scale = context.getResources().getDisplayMetrics().density;  
			int padding_in_px = (int) (dp * scale + 0.5f);  
			return padding_in_px;
		}
	
}
