/*
 * Abstract Activity base for the dice room screen. onCreate inflates app_dice_view and binds every
 * widget, registering this class as click listener on the back button, all bet tiles, the chip
 * images and the clean button, so a concrete subclass must supply onClick and the animation
 * callbacks. Room and player values (top, havepour, coins, number, total, allcoins, the history
 * list) are stored in public fields, and initData then pushes them into the views once, in this
 * order: header text, the last three history rolls, per-tile chip counts. Per-point chip counts
 * are static fields, so every instance of the activity shares them and they outlive any single
 * screen.
 */
package com.miletro.zjh;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletro.zjh.entity.DiceResultMyHistory;
import com.miletro.zjh.entity.DiceResultPlayer;
import com.miletro.zjh.net.share.DiceCommand;
import com.miletro.zjh.view.DiceItemView;

import java.util.ArrayList;

import org.json.JSONArray;

public abstract class DiceBase extends Activity implements DiceCommand,View.OnClickListener,Animation.AnimationListener{

	// 屏幕的宽，高
	public static final int WINDOW_WIDTH = 800;
	/**
	 * Fixed layout reference size of 800 by 480; it is not read from the device.
	 */
	public static final int WINDOW_HIGH = 480;

	/**
	 * Key string for passing the room type between components; the default value itself sits in
	 * the static roomType below.
	 */
	public static final String ROOM_TYPE = "roomType";

	/**
	 * Static, so the last value written is seen by every instance of the activity; defaults to 21.
	 */
	public static int roomType = 21;

	public static int countMaiDing = 1;
	public static int countTouzhu = 1;
	
	//几点的筹码数量
	public static int three = 0;
	/**
	 * Each static counter holds the table-wide chip count for one bet tile, and dicePour copies it
	 * to its tile; the pairing of counter names to tiles is set there, not by the names alone.
	 */
	public static int four = 0;
	public static int five = 0;
	public static int six = 0;
	public static int sevent = 0;
	public static int eight = 0;
	public static int nine = 0;
	public static int ten = 0;
	public static int eleven = 0;
	public static int twelve = 0;
	public static int thirteen = 0;
	public static int fourteen = 0;
	public static int fifteen = 0;
	public static int sixteen = 0;
	public static int seventeen = 0;
	public static int eighteen = 0;
	public static int nineteen = 0;
	public static int twenty = 0;
	
	//我几点的筹码数量
	public static int my_three = 0;
	/**
	 * Player-only counterparts of the table-wide counters above; dicePour hands each one to its
	 * tile through setMy_pour.
	 */
	public static int my_four = 0;
	public static int my_five = 0;
	public static int my_six = 0;
	public static int my_sevent = 0;
	public static int my_eight = 0;
	public static int my_nine = 0;
	public static int my_ten = 0;
	public static int my_eleven = 0;
	public static int my_twelve = 0;
	public static int my_thirteen = 0;
	public static int my_fourteen = 0;
	public static int my_fifteen = 0;
	public static int my_sixteen = 0;
	public static int my_seventeen = 0;
	public static int my_eighteen = 0;
	public static int my_nineteen = 0;
	public static int my_twenty = 0;
	
	public static int diceResultCountGold = 1;
	
	//判断是否需要播放摇塞子的动画
	public static boolean iszhuanpan = true;

	public static int yidongweizhi = 200;
	public static int yidongweizhi1 = 210;
	public static int yidongweizhi2 = 230;

	public static int yidongweizhi3 = 210;
	public static int yidongweizhi4 = 220;
	public static int yidongweizhi5 = 230;
	public static int yidongweizhi6 = 240;
	
	public static boolean issendHeartbeat = true;

	/**
	 * Default stake of 1000 coins for a single bet.
	 */
	public int chip = 1000;//默认一注的投注金额
	/**
	 * Die faces 1 to 6 map to indexes 0 to 5, so a face value n is drawn with dice_num[n - 1].
	 */
	protected int[] dice_num = {R.drawable.dice_1,
			R.drawable.dice_2,R.drawable.dice_3,R.drawable.dice_4,
			R.drawable.dice_5,R.drawable.dice_6};
	
	//控件赋值
	public JSONArray history,pour_list;
	public int status;//房间状态
	public int coins;//用户游戏币
	public int gems;//房卡
	public int number;//房间玩家人数
	public int top;//当前封顶值
	public int havepour;//当前下注值
	public int allcoins;//全部下注值
	public int total;//有注人数
	
	public int result;//    结果:1-6 和
	public int nowWinMoney;
	public String msg;
	
	
	
	public int firstPour;//我当前第一注
	public int secondPour;//我总下注额
	
	
	public boolean pourOk = false;
	public boolean isTen = false;
	
	//游戏结果
	// 玩家的摇色子结果
	public ArrayList<DiceResultPlayer> resultPlayers = new ArrayList<DiceResultPlayer>();
	
	// 我的摇色子结果
	public ArrayList<DiceResultMyHistory> resultMyHistories = new ArrayList<DiceResultMyHistory>();
	
	// 玩家的历史结果
	public ArrayList<Integer> diceHistorys = new ArrayList<Integer>();
	
	public boolean isOneShowTime;
	public boolean isResultPop;
	
	//一圈的数字显示时间
	public int countDiceTiem = 1;
	public boolean isCountTime = true;
	public boolean isBrokenPop = true;
	
	//中间的倒计时
	protected ProgressBar countDown;
	
	//房间上部分
	protected Button backbtn;
	protected TextView socket_break;
	public AutoRollTextView dice_text;
	protected ImageView mm_anim;
	protected Animation fadein,fadeout;
	protected AnimationDrawable animationDrawable;
	//历史记录上部分
	protected TextView history1_dian,history2_dian,history3_dian;
	protected TextView history1_daxiao,history2_daxiao,history3_daxiao;
	protected ImageView history1_dice1,history2_dice1,history3_dice1;
	protected ImageView history1_dice2,history2_dice2,history3_dice2;
	//下注上部分
	protected TextView current_top;
	protected TextView current_pour;
	protected TextView user_coins;
	protected Button clean;
	protected ImageView chouma_1k;
	protected ImageView chouma_2k;
	protected ImageView chouma_5k;
	protected ImageView chouma_1w;
	protected ImageView chouma_2w;
	protected ImageView chouma_10w;
	protected ImageView chouma_100w;

	
	//下注中间的部分
	protected TextView room_pour;//房间人
	protected TextView people_pour;//下注个数
	protected TextView total_pour;//总筹码
	
	protected RelativeLayout dice_maiding;
	protected RelativeLayout dice_touzhu;
	
	
	/**
	 * Set to true on the first call to initData so the view fill runs once per instance.
	 */
	protected boolean isInitview = false;

	protected DiceItemView dice_xiao;//小
	protected DiceItemView dice_shuangyi;//双一
	protected DiceItemView dice_shuanger;//双二
	protected DiceItemView dice_shuangsan;//双三
	protected DiceItemView dice_shuangwei;//双尾
	protected DiceItemView dice_shuangsi;//双四
	protected DiceItemView dice_shuangwu;//双五
	protected DiceItemView dice_shuangliu;//双六
	protected DiceItemView dice_da;//大
	protected DiceItemView dice_san;//3点
	protected DiceItemView dice_si;//4点
	protected DiceItemView dice_wu;//5点
	protected DiceItemView dice_liu;//6点
	protected DiceItemView dice_qi;//7点
	protected DiceItemView dice_ba;//8点
	protected DiceItemView dice_jiu;//9点
	protected DiceItemView dice_shi;//10点
	protected DiceItemView dice_shiyi;//11点

	

	/**
	 * setContentView must come before initDiceView, because findViewById searches the content view
	 * and would return null without it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_dice_view);
		initDiceView();
	}

	private void initDiceView() {
		
		// 上面布局
		dice_text = (AutoRollTextView) findViewById(R.id.dice_text);
		
		backbtn = (Button) findViewById(R.id.backbtn);
		backbtn.setOnClickListener(this);
		history1_dice1 = (ImageView) findViewById(R.id.history1_dice1);
		history1_dice2 = (ImageView) findViewById(R.id.history1_dice2);
		history1_dian = (TextView) findViewById(R.id.history1_dian);
		history1_daxiao = (TextView) findViewById(R.id.history1_daxiao);
		history2_dice1 = (ImageView) findViewById(R.id.history2_dice1);
		history2_dice2 = (ImageView) findViewById(R.id.history2_dice2);
		history2_dian = (TextView) findViewById(R.id.history2_dian);
		history2_daxiao = (TextView) findViewById(R.id.history2_daxiao);
		history3_dice1 = (ImageView) findViewById(R.id.history3_dice1);
		history3_dice2 = (ImageView) findViewById(R.id.history3_dice2);
		history3_dian = (TextView) findViewById(R.id.history3_dian);
		history3_daxiao = (TextView) findViewById(R.id.history3_daxiao);
		mm_anim = (ImageView) findViewById(R.id.mm_anim);
		
		///播放动画
		mm_anim.setBackgroundResource(R.drawable.dice_anim);
		// getBackground returns the drawable set on the line above; the cast requires dice_anim to
		// be an animation list, otherwise it throws ClassCastException.
		animationDrawable = (AnimationDrawable)  mm_anim.getBackground();
		
		//中间的布局
		room_pour = (TextView) findViewById(R.id.room_pour);
		people_pour = (TextView) findViewById(R.id.people_pour);
		total_pour = (TextView) findViewById(R.id.total_pour);
		
		dice_xiao = (DiceItemView) findViewById(R.id.dice_xiao);
		dice_shuangyi = (DiceItemView) findViewById(R.id.dice_shuangyi);
		dice_shuanger = (DiceItemView) findViewById(R.id.dice_shuanger);
		dice_shuangsan = (DiceItemView) findViewById(R.id.dice_shuangsan);
		dice_shuangwei = (DiceItemView) findViewById(R.id.dice_shuangwei);
		dice_shuangsi = (DiceItemView) findViewById(R.id.dice_shuangsi);
		dice_shuangwu = (DiceItemView) findViewById(R.id.dice_shuangwu);
		dice_shuangliu = (DiceItemView) findViewById(R.id.dice_shuangliu);
		dice_da = (DiceItemView) findViewById(R.id.dice_da);
		
		//压住事件
		dice_xiao.setOnClickListener(this);
		dice_shuangyi.setOnClickListener(this);
		dice_shuanger.setOnClickListener(this);
		dice_shuangsan.setOnClickListener(this);
		dice_shuangwei.setOnClickListener(this);
		dice_shuangsi.setOnClickListener(this);
		dice_shuangwu.setOnClickListener(this);
		dice_shuangliu.setOnClickListener(this);
		dice_da.setOnClickListener(this);
		
		dice_san = (DiceItemView) findViewById(R.id.dice_san);
		dice_si = (DiceItemView) findViewById(R.id.dice_si);
		dice_wu = (DiceItemView) findViewById(R.id.dice_wu);
		dice_liu = (DiceItemView) findViewById(R.id.dice_liu);
		dice_qi = (DiceItemView) findViewById(R.id.dice_qi);
		dice_ba = (DiceItemView) findViewById(R.id.dice_ba);
		dice_jiu = (DiceItemView) findViewById(R.id.dice_jiu);
		dice_shi = (DiceItemView) findViewById(R.id.dice_shi);
		dice_shiyi = (DiceItemView) findViewById(R.id.dice_shiyi);
		
		//压住事件
		dice_san.setOnClickListener(this);
		dice_si.setOnClickListener(this);
		dice_wu.setOnClickListener(this);
		dice_liu.setOnClickListener(this);
		dice_qi.setOnClickListener(this);
		dice_ba.setOnClickListener(this);
		dice_jiu.setOnClickListener(this);
		dice_shi.setOnClickListener(this);
		dice_shiyi.setOnClickListener(this);
		
		//下注部分
		current_top = (TextView) findViewById(R.id.current_top);
		current_pour = (TextView) findViewById(R.id.current_pour);
		user_coins = (TextView) findViewById(R.id.user_coins);
		clean = (Button) findViewById(R.id.clean);
		chouma_1k = (ImageView) findViewById(R.id.chouma_1k);
		chouma_2k = (ImageView) findViewById(R.id.chouma_2k);
		chouma_5k = (ImageView) findViewById(R.id.chouma_5k);
		chouma_1w = (ImageView) findViewById(R.id.chouma_1w);
		chouma_2w = (ImageView) findViewById(R.id.chouma_2w);
		chouma_10w = (ImageView) findViewById(R.id.chouma_10w);
		chouma_100w = (ImageView) findViewById(R.id.chouma_100w);

		//给事件
		clean.setOnClickListener(this);
		chouma_1k.setOnClickListener(this);
		chouma_2k.setOnClickListener(this);
		chouma_5k.setOnClickListener(this);
		chouma_1w.setOnClickListener(this);
		chouma_2w.setOnClickListener(this);
		chouma_10w.setOnClickListener(this);
		chouma_100w.setOnClickListener(this);
		
		//界面RelativelLayout
		dice_maiding = (RelativeLayout) findViewById(R.id.dice_maiding);
		dice_touzhu = (RelativeLayout) findViewById(R.id.dice_touzhu);
		
		//淡入淡出
		fadein = AnimationUtils.loadAnimation(this, R.anim.dice_tips_fadein);
		// Only fadeout is given this class as listener below, so only the end of the fade-out
		// reaches the AnimationListener methods; fadein finishes silently.
		fadeout = AnimationUtils.loadAnimation(this, R.anim.dice_tips_fadeout);
		
		// 获取动画结束收听
		fadeout.setAnimationListener(this);
		
		//断开网络
		socket_break = (TextView) findViewById(R.id.socket_break);
		countDown = (ProgressBar) findViewById(R.id.countDown);
		
	}
	
	/**
	 * Callers must fill the data fields before the first call, since later calls do nothing and
	 * will not refresh the views.
	 */
	public void initData(){
		if(!isInitview){
			isInitview = true;
			diceInfo();
			System.out.println("初始化历史记录："+diceHistorys.size());
			diceHistorys();
			dicePour();
		}
	}

	/**
	 * 初始化界面数据
	 * 
	 */
	public synchronized void diceInfo() {
		
		current_top.setText("当前封顶："+top);
		// Float division keeps the fraction when shown in units of ten thousand: havepour 25000
		// gives 2.5 followed by 万.
		current_pour.setText("当前下注："+(float)havepour/10000+"万");
		user_coins.setText(coins+"");
		room_pour.setText(number+"");
		people_pour.setText(total+"");
		total_pour.setText(((float)allcoins/10000)+"万");

	}
	
	
	/**
	 * 初始化历史投注结果
	 */
	public synchronized void diceHistorys() {
		
		// The null check is on history, but every value shown is read from diceHistorys, so that
		// list must already hold the die faces.
		if(history != null){
			int historyLength = diceHistorys.size();
			for(int i=0;i<historyLength;i++){
				// Each entry is a die face and must be between 1 and 6; 0 or 7 would index outside
				// dice_num and throw.
				int number = diceHistorys.get(i);
				switch(i){
				case 0:
					history1_dice1.setBackgroundResource(dice_num[number-1]);
				case 1:
					history1_dice2.setBackgroundResource(dice_num[number-1]);
				case 2:
					history2_dice1.setBackgroundResource(dice_num[number-1]);
				case 3:
					history2_dice2.setBackgroundResource(dice_num[number-1]);
				case 4:
					history3_dice1.setBackgroundResource(dice_num[number-1]);
				case 5:
					history3_dice2.setBackgroundResource(dice_num[number-1]);
					break;
				}
			}
			
			int size = diceHistorys.size();
			// Each row's total starts at 2 and stays there when its pair is not filled; for
			// example, with six entries whose first pair is 3 and 4, one becomes 7.
			int one =2,two=2,three=2;
			
			if(size >0 && size<3){
				one =diceHistorys.get(0)+diceHistorys.get(1);
			}else{
				if(size > 3 && size < 5){
					one = diceHistorys.get(0)+diceHistorys.get(1);
					two = diceHistorys.get(2)+diceHistorys.get(3);
				}else{
					if(size >5){
						one = diceHistorys.get(0)+diceHistorys.get(1);
						two = diceHistorys.get(2)+diceHistorys.get(3);
						three = diceHistorys.get(4)+diceHistorys.get(5);
					}
				}
			}
			
			
			history1_dian.setText(one+"点");
			history2_dian.setText(two+"点");
			history3_dian.setText(three+"点");
			
			// A total above 6 is labelled big and anything else small: 7 shows 大, and the default
			// 2 shows 小.
			history1_daxiao.setText(one>6?"大":"小");
			history2_daxiao.setText(two>6?"大":"小");
			history3_daxiao.setText(three>6?"大":"小");
		}
		
	}
	
	
	/**
	 * 初始化投注数据
	 */
	public synchronized void dicePour() {
		
		// Each tile gets the table-wide count twice, through setTotal_pour and then addPour, and
		// then the player's own count through setMy_pour; all values come from the shared static
		// counters.
		dice_san.setTotal_pour(three);
		dice_san.addPour(three);
		dice_san.setMy_pour(my_three);
		
		dice_si.setTotal_pour(four);
		dice_si.addPour(four);
		dice_si.setMy_pour(my_four);
		
		dice_wu.setTotal_pour(five);
		dice_wu.addPour(five);
		dice_wu.setMy_pour(my_five);
		
		dice_liu.setTotal_pour(six);
		dice_liu.addPour(six);
		dice_liu.setMy_pour(my_six);
		
		dice_qi.setTotal_pour(sevent);
		dice_qi.addPour(sevent);
		dice_qi.setMy_pour(my_sevent);
		
		dice_ba.setTotal_pour(eight);
		dice_ba.addPour(eight);
		dice_ba.setMy_pour(my_eight);
		
		dice_jiu.setTotal_pour(nine);
		dice_jiu.addPour(nine);
		dice_jiu.setMy_pour(my_nine);
		
		dice_shi.setTotal_pour(ten);
		dice_shi.addPour(ten);
		dice_shi.setMy_pour(my_ten);
		
		dice_shiyi.setTotal_pour(eleven);
		dice_shiyi.addPour(eleven);
		dice_shiyi.setMy_pour(my_eleven);
		
		dice_xiao.setTotal_pour(twelve);
		dice_xiao.addPour(twelve);
		dice_xiao.setMy_pour(my_twelve);
		
		dice_da.setTotal_pour(thirteen);
		dice_da.addPour(thirteen);
		dice_da.setMy_pour(my_thirteen);
		
		dice_shuangyi.setTotal_pour(fourteen);
		dice_shuangyi.addPour(fourteen);
		dice_shuangyi.setMy_pour(my_fourteen);
		
		dice_shuanger.setTotal_pour(fifteen);
		dice_shuanger.addPour(fifteen);
		dice_shuanger.setMy_pour(my_fifteen);
		
		dice_shuangsan.setTotal_pour(sixteen);
		dice_shuangsan.addPour(sixteen);
		dice_shuangsan.setMy_pour(my_sixteen);
		
		dice_shuangwei.setTotal_pour(twenty);
		dice_shuangwei.addPour(twenty);
		dice_shuangwei.setMy_pour(my_twenty);
		
		dice_shuangsi.setTotal_pour(seventeen);
		dice_shuangsi.addPour(seventeen);
		dice_shuangsi.setMy_pour(my_seventeen);
		
		dice_shuangwu.setTotal_pour(eighteen);
		dice_shuangwu.addPour(eighteen);
		dice_shuangwu.setMy_pour(my_eighteen);
		
		dice_shuangliu.setTotal_pour(nineteen);
		dice_shuangliu.addPour(nineteen);
		dice_shuangliu.setMy_pour(my_nineteen);
	}
}
