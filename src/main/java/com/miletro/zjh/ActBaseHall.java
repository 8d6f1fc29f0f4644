/*
 * Abstract base Activity for the game hall: onCreate sizes text from the display, replaces the
 * app-wide hall socket, creates the chat database, binds layout buttons to this class as click
 * listener, and registers a connectivity receiver. Static helpers build Intents carrying roomType,
 * ip and port extras to open game-room, dice, lucky-wheel, money-tree and other screens. Most room
 * helpers return early when GameApp's current activity is already ActGameLand. Avatar changes use
 * request codes 1 and 2 from showPickDialog and 3 from startPhotoZoom, and setPicToView reads the
 * cropped bitmap. updateUserInfo repeats the login with stored credentials and parses the reply
 * into SelfInfo.
 */
package com.miletro.zjh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.zjh.adapters.BroadAdapter;
import com.miletro.zjh.chatMsg.db.ChatMsgDB;
import com.miletro.zjh.db.TaskBean;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.lucky.CircleActivity;
import com.miletro.zjh.game.moneytree.MoneytreeAct;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.net.http.HttpLogin;
import com.miletro.zjh.net.socket.hall.HallReader;
import com.miletro.zjh.net.socket.hall.HallSockerPro;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.GameExitPop;
import com.miletro.zjh.pop.SelfInfoPop;
import com.miletro.zjh.pop.hall.MarketPop;
import com.miletro.zjh.recode.EmyRecode;
import com.miletro.zjh.recode.FriendRecode;
import com.miletro.zjh.recode.SystemMsgRecode;
import com.miletro.zjh.utils.Common;
import com.miletro.zjh.utils.NetListenerReceiver;
import com.miletro.zjh.yayaview.ActFamle;
import com.miletro.zjh.yayaview.YaYaLogin;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.FileUtils;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 大厅界面
 */
public abstract class ActBaseHall extends UmengActivity implements View.OnClickListener, Animation.AnimationListener {

	protected Button main_quick_start;
	protected Button main_game;
	protected Button main_amuse;
	protected Button chuji, zhongji, tuhao, zhizun, qianwang, siren;

	protected Button dalunpan, shuiguoji, shaiziwang;

	// 总界面 右边菜单
	protected View right_menu, right_pop_menu, right_game_menu, right_amuse_menu;
	protected Button right_back_btn;

	protected WebTextView icon;
	public TextView login_give;
	protected TextView name, money, gem, msg_read;
	protected ImageView vip;
	protected Button main_more;
	protected TextView main_broad_line;
	protected Button main_task;
	protected Button main_deal;
	protected Button main_friend;
	protected Button main_rank;
	protected Button main_shop;

	// 左侧排行榜
	public ListView left_rank, left_big_rank;
	protected Button hall_shouchong, hall_huodong, hall_moneytreebtn, hall_vip;

	protected View left_rank1, left_rank2;
	protected Button left_rank1_btn, left_rank2_btn;

	protected ImageView main_mm;

	protected AnimationDrawable animationDrawable;

	protected Button convert;

	/**
	 * Static, so the value is shared by every hall instance and survives the activity being
	 * recreated.
	 */
	public static int onLineNum = 689;

	protected Animation fadein, fadeout, rank_fadein, rank_fadeout;
	protected Button setting;

	/**
	 * Static, so entries outlive any one activity; 100 is only the initial capacity, not a limit,
	 * and onCreate appends one empty BroadEntity on every creation.
	 */
	public static ArrayList<BroadAdapter.BroadEntity> broads = new ArrayList<BroadAdapter.BroadEntity>(100);
	public PopupWindow popupWindow = null;

	/**
	 * Not assigned anywhere in this class, so it stays null here until other code sets it.
	 */
	public static HashMap<Integer, TaskBean> tasks;

	/**
	 * Both sizes start at 12 and are overwritten by setGetWindowManager during onCreate, before
	 * initView runs.
	 */
	protected int textsize = 12;
	protected int textsize1 = 12;

	public NetListenerReceiver netListenerReceiver;

	public static boolean IsAnim = true;

	public AutoRollTextView broad_text;

	protected SelfInfoPop selfPop;

	public MarketPop marketPop;
	private TextView hall_pay_text, hall_vip_text;

	public static boolean isMsgAnim = false;

	/**
	 * Static slot holding the popup most recently built by toMP; each toMP call replaces it.
	 */
	public static CommTipPop openMpComm = null;

	protected int isShow = 0;
	public int screnWidth = 0;
	public int screnHight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_main);
		setGetWindowManager();

		connectImSocket();
		initDb();
		initView();
		// Runs on every onCreate, so each recreation of the hall adds one more empty broadcast
		// entry to the shared static list.
		broads.add(new BroadAdapter.BroadEntity());

		// Posting through the icon view defers the site lookup to a later turn of the UI thread,
		// after onCreate has returned.
		icon.post(new Runnable() {
			public void run() {
				Common.getSites(ActBaseHall.this, null, -1);
			}
		});
		initNetListenerReceiver();
	}

	/**
	 * Written in updateUserInfo's background step, and isFast is read again in its UI step, so
	 * these are fields rather than locals.
	 */
	private String account, psd;
	private boolean isFast;

	/**
	 * The task file name embeds the current UID, so each account gets its own task preferences;
	 * SelfInfo must already hold the UID when this runs.
	 */
	private void initSharedPreferences() {
		GameApp.instance().sp=this.getSharedPreferences("systemtask" + SelfInfo.instance().getUID(), Context.MODE_PRIVATE);
		// 仇人的列表
		GameApp.instance().emyfile=this.getSharedPreferences(EmyRecode.PREFS_NAME, Context.MODE_PRIVATE);
		// 好友的列表
		GameApp.instance().friendfile=this.getSharedPreferences(FriendRecode.PREFS_NAME, Context.MODE_PRIVATE);
		// 系统信息列表
		GameApp.instance().system_msg=this.getSharedPreferences(SystemMsgRecode.PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Looks up views and routes clicks to this activity's onClick; most buttons also share
	 * GameApp's touch listener. The avatar and preference setup run last because they need the
	 * icon view and a loaded SelfInfo.
	 */
	private void initView() {
		icon = (WebTextView) findViewById(R.id.icon);
		icon.setOnClickListener(this);
		icon.setOnTouchListener(GameApp.instance().getTouchListener());
		name = (TextView) findViewById(R.id.name);
		money = (TextView) findViewById(R.id.money);
		gem = (TextView) findViewById(R.id.gem);
		vip = (ImageView) findViewById(R.id.u_vip);
		login_give = (TextView) findViewById(R.id.login_give);

		left_rank = (ListView) findViewById(R.id.left_rank);
		left_big_rank = (ListView) findViewById(R.id.left_big_rank);

		// The more-menu popup is inflated separately, and its setting and convert buttons also
		// route to this activity's onClick.
		View view = LayoutInflater.from(this).inflate(R.layout.app_more_pop_view, null);
		setting = (Button) view.findViewById(R.id.app_setting);
		convert = (Button) view.findViewById(R.id.app_convert);
		setting.setOnClickListener(this);
		convert.setOnClickListener(this);

		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 再设置好参数之后再show
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		main_mm = (ImageView) findViewById(R.id.main_mm);
		// The cast in the next line needs main_mm_anim to be an animation-list resource; any other
		// drawable type would throw ClassCastException here.
		main_mm.setBackgroundResource(R.drawable.main_mm_anim);
		animationDrawable = (AnimationDrawable) main_mm.getBackground();
		animationDrawable.start();

		main_more = (Button) findViewById(R.id.main_more);
		main_task = (Button) findViewById(R.id.main_task);
		main_deal = (Button) findViewById(R.id.main_deal);
		main_friend = (Button) findViewById(R.id.main_friend);
		main_rank = (Button) findViewById(R.id.main_rank);
		main_shop = (Button) findViewById(R.id.main_shop);
		main_more.setOnClickListener(this);
		main_task.setOnClickListener(this);
		main_deal.setOnClickListener(this);
		main_friend.setOnClickListener(this);
		main_rank.setOnClickListener(this);
		main_shop.setOnClickListener(this);
		main_more.setOnTouchListener(GameApp.instance().getTouchListener());
		main_task.setOnTouchListener(GameApp.instance().getTouchListener());
		main_deal.setOnTouchListener(GameApp.instance().getTouchListener());
		main_friend.setOnTouchListener(GameApp.instance().getTouchListener());
		main_rank.setOnTouchListener(GameApp.instance().getTouchListener());
		main_shop.setOnTouchListener(GameApp.instance().getTouchListener());

		msg_read = (TextView) findViewById(R.id.msg_read);

		main_broad_line = (TextView) findViewById(R.id.main_broad_line);
		broad_text = (AutoRollTextView) findViewById(R.id.broad_text);
		main_broad_line.setOnClickListener(this);
		main_broad_line.setOnTouchListener(GameApp.instance().getTouchListener());
		fadein = AnimationUtils.loadAnimation(this, R.anim.app_main_menu_fadein);
		fadeout = AnimationUtils.loadAnimation(this, R.anim.app_main_menu_fadeout);
		// Only fadeout and rank_fadeout report to this class's AnimationListener callbacks; the
		// fade-in animations have no listener.
		fadeout.setAnimationListener(this);

		main_quick_start = (Button) findViewById(R.id.main_quick_start);
		main_game = (Button) findViewById(R.id.main_game);
		main_amuse = (Button) findViewById(R.id.main_amuse);
		right_back_btn = (Button) findViewById(R.id.right_back_btn);

		right_menu = findViewById(R.id.main_center_right_menu);
		right_pop_menu = findViewById(R.id.main_center_right_pop_menu);
		right_game_menu = findViewById(R.id.right_game_menu);
		right_amuse_menu = findViewById(R.id.right_amuse_menu);

		main_quick_start.setOnClickListener(this);
		main_game.setOnClickListener(this);
		main_amuse.setOnClickListener(this);
		right_back_btn.setOnClickListener(this);

		main_quick_start.setOnTouchListener(GameApp.instance().getTouchListener());
		main_game.setOnTouchListener(GameApp.instance().getTouchListener());
		main_amuse.setOnTouchListener(GameApp.instance().getTouchListener());

		chuji = (Button) findViewById(R.id.chuji);
		zhongji = (Button) findViewById(R.id.zhongji);
		tuhao = (Button) findViewById(R.id.tuhao);
		zhizun = (Button) findViewById(R.id.zhizun);
		qianwang = (Button) findViewById(R.id.qianwang);
		siren = (Button) findViewById(R.id.siren);
		chuji.setOnClickListener(this);
		zhongji.setOnClickListener(this);
		tuhao.setOnClickListener(this);
		zhizun.setOnClickListener(this);
		qianwang.setOnClickListener(this);
		siren.setOnClickListener(this);

		dalunpan = (Button) findViewById(R.id.dalunpan);
		shuiguoji = (Button) findViewById(R.id.shuiguoji);
		shaiziwang = (Button) findViewById(R.id.shaiziwang);
		dalunpan.setOnClickListener(this);
		shuiguoji.setOnClickListener(this);
		shaiziwang.setOnClickListener(this);
		// These three buttons are not kept in fields, but their clicks still reach onClick with
		// their own ids.
		findViewById(R.id.wanrenchang).setOnClickListener(this);
		findViewById(R.id.bisaichang).setOnClickListener(this);
		findViewById(R.id.dajiangsai).setOnClickListener(this);

		left_rank1 = findViewById(R.id.left_rank1);
		left_rank2 = findViewById(R.id.left_rank2);

		left_rank1_btn = (Button) findViewById(R.id.left_rank1_btn);
		left_rank2_btn = (Button) findViewById(R.id.left_rank2_btn);

		rank_fadein = AnimationUtils.loadAnimation(this, R.anim.app_left_rank_fadein);
		rank_fadeout = AnimationUtils.loadAnimation(this, R.anim.app_left_rank_fadeout);
		rank_fadeout.setAnimationListener(this);

		left_rank1_btn.setOnClickListener(this);
		left_rank2_btn.setOnClickListener(this);

		hall_shouchong = (Button) findViewById(R.id.hall_shouchong);
		hall_shouchong.setOnClickListener(this);
		hall_shouchong.setOnTouchListener(GameApp.instance().getTouchListener());

		hall_huodong = (Button) findViewById(R.id.hall_huodong);
		hall_huodong.setOnClickListener(this);
		hall_huodong.setOnTouchListener(GameApp.instance().getTouchListener());

		hall_moneytreebtn=(Button)findViewById(R.id.hall_moneytreebtn);
		hall_moneytreebtn.setOnClickListener(this);
		hall_moneytreebtn.setOnTouchListener(GameApp.instance().getTouchListener());

		hall_vip = (Button) findViewById(R.id.hall_vip);
		hall_vip.setOnClickListener(this);
		hall_vip.setOnTouchListener(GameApp.instance().getTouchListener());

		// A non-empty icon string goes to setUIcon, which ignores strings of four characters or
		// fewer, so such a value leaves the avatar unset. An empty string falls back to the
		// default avatar chosen by sex.
		if(SelfInfo.instance().icon.length()>0) {
			setUIcon(icon, SelfInfo.instance().icon);			
		}else {
			updataNewsUserIcon();
		}
		// Called here, after the views exist, so it runs once per onCreate.
		initSharedPreferences();
	}

	/**
	 * 把截图的图片显示至头像上
	 * 
	 * @param picdata
	 */
	protected void setPicToView(Intent picdata) {
		// The crop request built in startPhotoZoom sets return-data, so the bitmap arrives under
		// the "data" extra. Without extras nothing changes; selfPop must be non-null when extras
		// are present.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(photo);
			selfPop.updateIcon(drawable);
		}
	}

	/**
	 * Callable from any thread, because the scrolling text is updated inside runOnUiThread.
	 */
	public void updateBroad(final String msg, final int colorId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				broad_text.initScrollTextView(msg, colorId, 3);
				broad_text.setEnabled(false);
			}
		});
	}

	/**
	 * Closes and clears any socket already stored on the GameApp singleton before opening a new
	 * one, so only one hall connection stays open per app. The new HallReader is bound to this
	 * activity instance.
	 */
	public void connectImSocket() {
		if (GameApp.instance().hallSoc != null) {
			GameApp.instance().hallSoc.close();
			GameApp.instance().hallSoc = null;
		}
		GameApp.instance().hallSoc = new HallSockerPro(HttpConfig.IM_ADDR, HttpConfig.IM_SOCKET_PORT, new HallReader(this));
		GameApp.instance().hallSoc.open();
	}

	@Override
	public void onBackPressed() {
		System.out.println("1");
		// Built lazily on the first back press and reused afterwards; the back key shows the exit
		// popup instead of finishing the activity.
		if (exitPop == null) {
			System.out.println("2");
			exitPop = new GameExitPop(this);
			System.out.println("3");
		}
		exitPop.showAtLocation(Gravity.CENTER, 0, 0);
	}

	private GameExitPop exitPop;

	/**
	 * Each onCreate creates a new ChatMsgDB and stores it on GameApp, replacing the previous
	 * reference.
	 */
	private void initDb() {
		GameApp.instance().chatMsgDB = new ChatMsgDB(this);
	}

	/**
	 * Ignored while a game room is already the current activity. A looked-up ip of null or "0" and
	 * a port of zero or less fall back to fixed defaults, so the later ip check always passes. For
	 * example, a lookup returning "0" and port 0 starts ActGameLand with both defaults.
	 */
	public static void toRoom(ActBaseHall hall, int roomType) {
		
		System.out.println("进入房间");
		if (GameApp.instance().currentAct instanceof ActGameLand)
			return;

		Intent intent = new Intent(hall, ActGameLand.class);
		intent.putExtra("roomType", roomType);
		String ip = Common.getRoomIp(hall, roomType);
		if (ip == null || ip.equals("0")) {
			ip = "203.0.113.10";
		}
		int port = Common.getRoomPort(roomType);
		if (port <= 0) {
			port = 12704;
		}
		if (ip != null) {
			intent.putExtra("ip", ip);
			intent.putExtra("port", port);
			hall.startActivity(intent);
		}
	}

	/**
	 * Unlike toRoom, there is no fallback: a null ip shows nothing, and the port is passed without
	 * checks. The popup's first listener starts ActFamle with openvideo false and the second
	 * starts YaYaLogin with openvideo true, matching the labels 不开启 and 开启 in that order. The
	 * Runnable calls updateUserInfo on the hall whenever CommTipPop runs it.
	 */
	public static void toMP(final ActBaseHall hall, final int roomType) {
		if (GameApp.instance().currentAct instanceof ActGameLand)
			return;
		final String ip = Common.getRoomIp(hall, roomType);
		final int port = Common.getRoomPort(roomType);
		if (ip != null) {
			LogUtil.d("yaya","-------------> ip:" + ip +"  port:" + port);
			openMpComm = new CommTipPop(hall, "万人场有美女视频，消耗的流量将会比较大，是否选择开启视频？", new Runnable() {
				@Override
				public void run() {
					hall.updateUserInfo();
				}
			}, "不开启", "开启", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(hall, ActFamle.class);
					intent.putExtra("roomType", roomType);
					intent.putExtra("ip", ip);
					intent.putExtra("port", port);
					intent.putExtra("openvideo", false);
					hall.startActivity(intent);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(hall, YaYaLogin.class);
					intent.putExtra("roomType", roomType);
					intent.putExtra("ip", ip);
					intent.putExtra("port", port);
					intent.putExtra("openvideo", true);
					hall.startActivity(intent);
				}
			});
			openMpComm.show();
		}
	}
	
	
	/**
	 * Used to join a friend's room, so it adds friendUid and skips the current-activity guard.
	 * Room type 21 is refused with a toast instead of opening the dice screen, and a null ip
	 * starts nothing.
	 */
	public static void toRoom(Activity hall, String ip, int port, int roomType, int friendUid) {
		
		if (roomType == 21) {// 摇骰子
			 ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.track_fail_hint));
			 return;
		}

		Intent intent = new Intent(hall, ActGameLand.class);
		intent.putExtra("roomType", roomType);
		if (ip != null) {
			intent.putExtra("ip", ip);
			intent.putExtra("port", port);
			intent.putExtra("friendUid", friendUid);
			hall.startActivity(intent);
		}
	}

	/**
	 * 进入房间:有固定ip和port
	 * 
	 * @param hall
	 * @param roomType
	 */
	public static void toRoom(Activity hall, String addr, int roomType) {
		if (GameApp.instance().currentAct instanceof ActGameLand)
			return;
		if (roomType == 21) {// 摇骰子
			toDic(hall,addr, roomType);
		} else {
			Intent intent = new Intent(hall, ActGameLand.class);
			intent.putExtra("roomType", roomType);
			String ip = Common.getAddrIP(addr);
			int port = Common.getAddrPort(addr);
			if (ip != null) {
				intent.putExtra("ip", ip);
				intent.putExtra("port", port);
				hall.startActivity(intent);
			}
		}
	}

	/**
	 * Same as the address-based toRoom but also passes roomid; room type 21 goes to the dice
	 * screen without the room id.
	 */
	public static void toRoom(Activity hall, String addr, int roomType, int roomid) {
		if (GameApp.instance().currentAct instanceof ActGameLand)
			return;
		if (roomType == 21) {// 摇骰子
			toDic(hall, addr, roomType);
		} else {
			Intent intent = new Intent(hall, ActGameLand.class);
			intent.putExtra("roomType", roomType);
			intent.putExtra("roomid", roomid);
			String ip = Common.getAddrIP(addr);
			int port = Common.getAddrPort(addr);
			System.out.println("addr:" + ip + ":" + port);
			if (ip != null) {
				intent.putExtra("ip", ip);
				intent.putExtra("port", port);
				hall.startActivity(intent);
			}
		}
	}

	/**
	 * Unlike the toRoom variants, neither toDic overload checks whether a game room is already
	 * showing.
	 */
	public static void toDic(Activity hall, String addr, int roomType) {
		Intent intent = new Intent(hall, DiceActivity.class);
		intent.putExtra("roomType", roomType);
		String ip = Common.getAddrIP(addr);
		int port = Common.getAddrPort(addr);
		if (ip != null) {
			intent.putExtra("ip", ip);
			intent.putExtra("port", port);
			hall.startActivity(intent);
		}
	}

	/**
	 * The ip and port come from the per-room-type lookup, with no default fallback; a null ip
	 * starts nothing.
	 */
	public static void toDic(ActBaseHall hall, int roomType) {
		Intent intent = new Intent(hall, DiceActivity.class);
		intent.putExtra("roomType", roomType);
		String ip = Common.getRoomIp(hall, roomType);
		int port = Common.getRoomPort(roomType);
		if (ip != null) {
			intent.putExtra("ip", ip);
			intent.putExtra("port", port);
			hall.startActivity(intent);
		}
	}

	/**
	 * A UID of 0 is treated as no logged-in user, and the wheel screen is then opened without uid,
	 * token, name or icon extras.
	 */
	public static void toLucky(ActBaseHall hall) {
		Intent intent = new Intent(hall, CircleActivity.class);
		int uid = SelfInfo.instance().getUID();
		String token = SelfInfo.instance().token;
		if (uid != 0) {
			intent.putExtra("uid", uid);
			intent.putExtra("token", token);
			intent.putExtra("name", SelfInfo.instance().name);
			intent.putExtra("icon", SelfInfo.instance().icon);
		}
		hall.startActivity(intent);
	}

	public static void toBBS(ActBaseHall hall) {
		Intent intent = new Intent(hall, BBSActivity.class);
		hall.startActivity(intent);
	}

	public static void toTask(ActBaseHall hall) {
		Intent intent = new Intent(hall, ActBaseTask.class);
		hall.startActivity(intent);
	}

	public static void toExchange(ActBaseHall hall) {

	}

	public static void toHuodong(ActBaseHall hall) {
		Intent intent = new Intent(hall, LanceBrower.class);
		hall.startActivity(intent);
	}
	
	/**
	 * Same identity handling as toLucky: the extras are added only for a non-zero UID, and the
	 * money-tree screen opens either way.
	 */
	public static void tomoneyTree(ActBaseHall hall){
		Intent intent = new Intent(hall, MoneytreeAct.class);
		int uid = SelfInfo.instance().getUID();
		String token = SelfInfo.instance().token;
		if (uid != 0) {
			intent.putExtra("uid", uid);
			intent.putExtra("token", token);
			intent.putExtra("name", SelfInfo.instance().name);
			intent.putExtra("icon", SelfInfo.instance().icon);
		}
		hall.startActivity(intent);
	}
	
	/**
	 * URLs of four characters or fewer, or null, are ignored. Otherwise the image is fetched from
	 * HttpConfig.iconPre plus the URL and cached at the path FileUtils derives from the URL. Any
	 * exception is printed and swallowed, leaving the previous image in place.
	 */
	public  static void setUIcon(WebTextView iconm,String url) {
		try {
			if(url!=null&&url.length()>4) {
				String cacheFile=FileUtils.getIconPath(url);			
				iconm.setImageUrl(HttpConfig.iconPre + url, new File(cacheFile));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Each hall subclass supplies its own exit behaviour.
	 */
	public abstract void exit();

	/**
	 * 弹出对话框用于选择从相册选取头像和拍照选取头像
	 */
	public void showPickDialog() {
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.headsetting))

		.setNegativeButton(getResources().getString(R.string.photoalbum), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, 1);
			}
		}).setPositiveButton(getResources().getString(R.string.photograph), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 下面这句指定调用相机拍照后的照片存储的路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "icon.jpg")));
				startActivityForResult(intent, 2);
			}
		}).show();
	}

	/**
	 * The credential pair is chosen by SelfInfo.isFast: the fast-account pair goes to fastLogin
	 * and the last manual pair goes to login. The String that onThreadRun returns is what
	 * onAfterUIRun receives. A JSONException gives null, and null, an empty reply or a parse
	 * failure all show the server-error toast instead of updating SelfInfo.
	 */
	public void updateUserInfo() {
		LogUtil.d("yaya", "调用了更新用户信息。。。。。。。。。。");
		AsyncTaskNet.start(this, R.string.tip_login, false, new AsyncTaskNet.AsyncTaskEneity<String>() {
			@Override
			public String onThreadRun() {
				try {
					isFast = SelfInfo.instance().isFast;
					if (isFast) {
						account = SharedPreferenceUtil.getFastAcc();
						psd = SharedPreferenceUtil.getFastPsd();
					} else {
						account = SharedPreferenceUtil.getLastAcc();
						psd = SharedPreferenceUtil.getLastPsd();
					}

					return isFast ? HttpLogin.fastLogin("", account, psd) : HttpLogin.login("", account, psd);
				} catch (JSONException e) {
				}
				return null;
			}

			@Override
			public void onAfterUIRun(String json) {
				try {
					if (json != null && !json.equals("")) {
						SelfInfo.instance().parse(json, isFast);
					} else {
						ToastUtil.showMessage(getResources().getString(R.string.tip_server_error));
					}
				} catch (Exception e) {
					ToastUtil.showMessage(getResources().getString(R.string.tip_server_error));
				}
			}
		});
	}

	/**
	 * 调用系统的裁剪功能
	 * 
	 * @param uri
	 */
	protected void startPhotoZoom(Uri uri) {
		if (uri != null) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/jpeg");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 150);
			intent.putExtra("outputY", 150);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 3);
		}
	}

	/**
	 * With a non-empty icon string the current image is left alone; otherwise sex 0 shows
	 * user_icon_default_m and any other value shows user_icon_default_w.
	 */
	public void updataNewsUserIcon() {
		if(SelfInfo.instance().icon.length()>0)
		{}
		else{
			if(SelfInfo.instance().sex==0)
			{
				icon.setImageResource(R.drawable.user_icon_default_m);
			}else{
				icon.setImageResource(R.drawable.user_icon_default_w);
			}
		}
	}
	
	/**
	 * Called from onCreate, so each creation registers a new receiver for connectivity changes and
	 * keeps it in netListenerReceiver.
	 */
	public void initNetListenerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.setPriority(1000);
		netListenerReceiver = new NetListenerReceiver();
		registerReceiver(netListenerReceiver, intentFilter);
	}
	
	/**
	 * textsize1 equals textsize up to 14 and is four smaller above that; for example, a computed
	 * size of 18 gives textsize1 = 14, and 12 stays 12.
	 */
	public void setGetWindowManager() {
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		textsize = TextSize.getFontSize(width, height);
		
		
		if(textsize<=14) {
			textsize1=textsize;
		}else {
			textsize1=textsize-4;
		}
	}
	
	/**
	 * The local textsize shadows the field, so this neither reads nor changes the value from
	 * setGetWindowManager. The size is 5 × the longer screen side / 320, truncated, with a floor
	 * of 14. For example, 1920 × 1080 gives 30, and 800 × 480 gives 12.5, truncated to 12 and
	 * raised to 14.
	 */
	public int getTextsize() {
		int textsize = 14;
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (width > height) {
			textsize = (int) (5 * width / 320f);
			textsize = textsize < 14 ? 14 : textsize;
		}else {
			textsize = (int) (5 * height / 320f);
			textsize = textsize < 14 ? 14 : textsize;			
		}
		return textsize;
	}

}
