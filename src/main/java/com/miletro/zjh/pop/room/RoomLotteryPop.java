/*
 * Runs an in-room betting popup for a six-area lottery round, with every round value read from the
 * shared GameApp lotteryInfo object. The constructor asks lotterySoc for data. updataLottery,
 * updataStart and updataResult then redraw the view for the betting, closed and result phases. A
 * MyCount timer shows the seconds left and flips now_status to 1 near the end, which blocks
 * further bets. Counts are drawn from a strip of digit images cut up once into a static list that
 * all instances share. Dismissing the popup recycles those bitmaps, cancels the timer and clears
 * the room's lotteryPop reference.
 */
package com.miletro.zjh.pop.room;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.game.widget.BaseCard;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.miletro.zjh.utils.BitmapUtil;
import com.miletro.zjh.utils.MoneyToType;
import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RoomLotteryPop extends BaseGrayPop implements View.OnClickListener {

	/**
	 * Only one countdown runs at a time: each phase change cancels this timer before starting a
	 * new one, and dismissal nulls it.
	 */
	private MyCount mc;
	private TextView lottery_reward;/*上期发放奖金*/
	private TextView lottery_peoples;/*本期投注人数*/
	private TextView lottery_all;/*本期投注总额*/

	private TextView lottery_old;/*上次结果*/
	private TextView lottery_win_text;/*中奖信息*/
	private TextView lottery_time;/*时间*/

	private LinearLayout lottery_daojishi;/*倒计时背景*/
	private LinearLayout lottery_result;/*结果背景*/


	public Button lottery_btn_num;/*倍率按钮*/
	public Button lottery_history;/*走势按钮*/
	private Button lottery_close;
	private ImageView lottery_money1;
	private ImageView lottery_money2;
	private ImageView lottery_money3;

	private ImageView lottery_now_1_1;
	private ImageView lottery_now_2_1;
	private ImageView lottery_now_3_1;
	private ImageView lottery_now_4_1;
	private ImageView lottery_now_5_1;
	private ImageView lottery_now_6_1;
	private ImageView lottery_now_1_2;
	private ImageView lottery_now_2_2;
	private ImageView lottery_now_3_2;
	private ImageView lottery_now_4_2;
	private ImageView lottery_now_5_2;
	private ImageView lottery_now_6_2;
	
	private ImageView lottery_card_1;
	private ImageView lottery_card_2;
	private ImageView lottery_card_3;


	private LinearLayout lottery_bg_1;
	private LinearLayout lottery_bg_2;
	private LinearLayout lottery_bg_3;
	private LinearLayout lottery_bg_4;
	private LinearLayout lottery_bg_5;
	private LinearLayout lottery_bg_6;

	private BaseRoomActivity ctx;
	/**每次投注数*/
	public static int nums ;
	/**
	 * Ten digit slices cut from one strip and shared by every instance; the list is built lazily
	 * in getBitmapNum and emptied and nulled by destoryBitmap.
	 */
	private static ArrayList<Bitmap> bitmapList;
	/**
	 * Gate for betting: set true by updataLottery, set back to false after each accepted bet, and
	 * false again if updataLottery fails, so each new bet needs fresh lottery data.
	 */
	public static boolean onTrueClick = false;
	private Bitmap nullBmp = null;//空的图片
	/**
	 * Face bitmaps of the drawn cards; setCards fills it and destoryBitmap recycles and nulls it.
	 */
	public ArrayList<Bitmap> cards = new ArrayList<Bitmap>();//经过处理的图片
	//上期开奖结果 数据源
	public final static String[] last_area = new String[]{"AAA", "豹子","顺金"
		,"金花","顺子","对子","散牌"};
	/**
	 * Lazily loaded card-flip animations; the first one's end listener shows the card faces, and
	 * the other is shared by cards 2 and 3.
	 */
	Animation animation;
	Animation animation1;
	AnimationDrawable animationDrawable;
	/**
	 * Makes the popup background fully transparent, records this activity as the current one, and
	 * asks lotterySoc for the round data that the update methods later render.
	 */
	public RoomLotteryPop(BaseRoomActivity actx) {
		super(false,true);

		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));  
		pop.setBackgroundDrawable(dw);

		this.ctx = actx;
		this.onTrueClick=false;
		GameApp.instance().currentAct = actx;
		GameApp.instance().lotterySoc.getLotteryData();/*请求数据*/
	}
	@Override
	protected void setWH() {
		this.width = LayoutParams.WRAP_CONTENT;
		this.height = LayoutParams.WRAP_CONTENT;
	}
	@Override
	protected int getLayout() {
		return R.layout.app_room_lottery;
	}
	/**
	 * Binds every view and wires the click handlers. A stored multiplier other than 5 or 10,
	 * including the initial 0, resets to 1. The three cards start face down, and the totals show
	 * zeros until data arrives.
	 */
	@Override
	protected void initView(View view) {
		lottery_close = (Button) view.findViewById(R.id.lottery_close);
		lottery_close.setOnClickListener(this);
		lottery_close.setOnTouchListener(GameApp.instance().getTouchListener());

		lottery_btn_num = (Button) view.findViewById(R.id.lottery_btn_num);
		lottery_btn_num.setOnClickListener(this);
		lottery_btn_num.setOnTouchListener(GameApp.instance().getTouchListener());

		lottery_history = (Button) view.findViewById(R.id.lottery_history);
		lottery_history.setOnClickListener(this);
		lottery_history.setOnTouchListener(GameApp.instance().getTouchListener());

		//倍率设置
		if(nums == 5 || nums == 10){
		}else{
			nums = 1;
		}
		lottery_btn_num.setText("X "+nums+"注");

		TextPaint tp = lottery_btn_num.getPaint(); 
		tp.setFakeBoldText(true);

		lottery_daojishi = (LinearLayout) view.findViewById(R.id.lottery_daojishi);
		lottery_result = (LinearLayout) view.findViewById(R.id.lottery_result);

		lottery_reward = (TextView) view.findViewById(R.id.lottery_reward);
		lottery_peoples = (TextView) view.findViewById(R.id.lottery_peoples);
		lottery_all = (TextView) view.findViewById(R.id.lottery_all);


		lottery_old = (TextView) view.findViewById(R.id.lottery_old);
		lottery_time = (TextView) view.findViewById(R.id.lottery_time);
		lottery_win_text = (TextView) view.findViewById(R.id.lottery_win_text);
		
		//初始化，设置文本

		setViewText(lottery_reward, "上期发放奖金：","0万");

		setViewText(lottery_peoples, "本期投注人数：","0人");
		setViewText(lottery_all, "本期投注总额：", "0万");


		lottery_money1 = (ImageView) view.findViewById(R.id.lottery_money1);
		lottery_money2 = (ImageView) view.findViewById(R.id.lottery_money2);
		lottery_money3 = (ImageView) view.findViewById(R.id.lottery_money3);


		lottery_now_1_1 =(ImageView) view.findViewById(R.id.lottery_now_1_1);
		lottery_now_2_1 =(ImageView) view.findViewById(R.id.lottery_now_2_1);
		lottery_now_3_1 =(ImageView) view.findViewById(R.id.lottery_now_3_1);
		lottery_now_4_1 =(ImageView) view.findViewById(R.id.lottery_now_4_1);
		lottery_now_5_1 =(ImageView) view.findViewById(R.id.lottery_now_5_1);
		lottery_now_6_1 =(ImageView) view.findViewById(R.id.lottery_now_6_1);
		lottery_now_1_2 =(ImageView) view.findViewById(R.id.lottery_now_1_2);
		lottery_now_2_2 =(ImageView) view.findViewById(R.id.lottery_now_2_2);
		lottery_now_3_2 =(ImageView) view.findViewById(R.id.lottery_now_3_2);
		lottery_now_4_2 =(ImageView) view.findViewById(R.id.lottery_now_4_2);
		lottery_now_5_2 =(ImageView) view.findViewById(R.id.lottery_now_5_2);
		lottery_now_6_2 =(ImageView) view.findViewById(R.id.lottery_now_6_2);
		lottery_card_1 =(ImageView) view.findViewById(R.id.lottery_card_1);
		lottery_card_2 =(ImageView) view.findViewById(R.id.lottery_card_2);
		lottery_card_3 =(ImageView) view.findViewById(R.id.lottery_card_3);

		updataSetCardVoid();
		lottery_bg_1 = (LinearLayout) view.findViewById(R.id.lottery_bg_1);
		lottery_bg_2 = (LinearLayout) view.findViewById(R.id.lottery_bg_2);
		lottery_bg_3 = (LinearLayout) view.findViewById(R.id.lottery_bg_3);
		lottery_bg_4 = (LinearLayout) view.findViewById(R.id.lottery_bg_4);
		lottery_bg_5 = (LinearLayout) view.findViewById(R.id.lottery_bg_5);
		lottery_bg_6 = (LinearLayout) view.findViewById(R.id.lottery_bg_6);
		lottery_bg_1.setOnClickListener(this);
		lottery_bg_2.setOnClickListener(this);
		lottery_bg_3.setOnClickListener(this);
		lottery_bg_4.setOnClickListener(this);
		lottery_bg_5.setOnClickListener(this);
		lottery_bg_6.setOnClickListener(this);
	}

	/**
	 * The base call runs first, and the popup is then anchored to the activity's decor view so it
	 * shows over the whole room window.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity,x,y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);

	}

	/**
	 * Areas 1 to 6 map to down_list indexes 0 to 5; a bet on area k is sent as
	 * roomLotterySoc(nums, k) only if booleanToPour accepts the current count on that area. Any
	 * exception, such as a JSONException from getInt, is only logged, so a failed click does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		try {
			switch (id) {
			case R.id.lottery_bg_1:
				if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(0))){
					ctx.socket.roomLotterySoc(nums, 1);
				}
				break;

			case R.id.lottery_bg_2:
				if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(1))){
					ctx.socket.roomLotterySoc(nums, 2);
				}
				break;

			case R.id.lottery_bg_3:
				if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(2))){
					ctx.socket.roomLotterySoc(nums, 3);
				}
				break;

			case R.id.lottery_bg_4:
				if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(3))){
					ctx.socket.roomLotterySoc(nums, 4);
				}
				break;

			case R.id.lottery_bg_5:
				if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(4))){
					ctx.socket.roomLotterySoc(nums, 5);
				}
				break;

			case R.id.lottery_bg_6:
				if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(5))){
					ctx.socket.roomLotterySoc(nums, 6);
				}
				break;


			case R.id.lottery_history://查看走势

				LogUtil.d("lottery","点击了彩票走势图");
				GameApp.instance().lotterySoc.lookHistory();
				break;

			case R.id.lottery_btn_num:/*倍率 1 5 10 */

				LogUtil.d("lottery"," 点击了按钮：nums="+nums);
				// Cycles the multiplier 1 → 5 → 10 → 1. Any other value stays as it is, though
				// initView already keeps nums at 1, 5 or 10.
				switch (nums) {
				case 1:
					nums = 5;
					break;
				case 5:
					nums = 10;
					break;
				case 10:
					nums = 1;
					break;

				default:
					break;
				}
				lottery_btn_num.setText("X "+nums+"注");

				LogUtil.d("lottery"," 当前一次投多少注："+nums);
				break;

			case R.id.lottery_close:
				this.dismiss();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			LogUtil.d("lottery", "点击按钮出错:"+e.getLocalizedMessage());
		}

	}

	/*查看历史开奖*/
	public void showHistoryPop(JSONArray history) {
		LotteryChartPop mLotteryChartPop = new LotteryChartPop(ctx,history);
		mLotteryChartPop.show();
	}

	/**
	 * Only content is written to the view; the str label argument has no effect here.
	 */
	public void setViewText(TextView view,String str,String content){
		view.setText(content);
	}

	/*返回数字图片*/
	public Bitmap getBitmapNum(int num){
		if(bitmapList == null){
			getBitmapNum(ctx);
		}
		return bitmapList.get(num);
	}

	/*截取图片，转换为数组*/
	private void getBitmapNum(Activity act) {
		if(bitmapList == null){
			Bitmap bitmap = BitmapUtil.readBitMap(ctx, R.drawable.wrslot_num_time);/*读取原始图片*/
			if(bitmap == null){
				//读取失败时，新建一个空的图片赋值
				bitmap = getNullBmp();
			}
			int height = bitmap.getHeight();/*图片高度*/
			int width = bitmap.getWidth()/10;/*图片宽度*/
			bitmapList = new ArrayList<Bitmap>();
			for (int i = 0; i < 10; i++) {
				Bitmap mBitmap = Bitmap.createBitmap(bitmap, i*width, 0, width, height);
				bitmapList.add(mBitmap);
			}
			if(bitmap !=null && bitmap.isRecycled()==false){
				LogUtil.d("lottery", "回收数字大图片....");
				bitmap.recycle();
				System.gc();
			}
		}
	}
	/*获得一个空白图片*/
	private  Bitmap getNullBmp() {
		if(nullBmp == null){
			nullBmp = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		}
		return nullBmp;
	}


	/**
	 * Recycles each digit slice and card bitmap that is not yet recycled, then nulls both lists.
	 * This runs only when both lists are non-null. Because the digit list is static, other
	 * instances lose it as well until getBitmapNum rebuilds it.
	 */
	public void destoryBitmap() {
		LogUtil.d("lottery","销毁了彩票的图片。。。。。");
		if(bitmapList != null && cards != null){
			int lenght = bitmapList.size();
			for (int i = 0; lenght > i; i++) {
				Bitmap bitmap = bitmapList.get(i);
				if(bitmap!=null && bitmap.isRecycled() == false){
					bitmap.recycle();
				}
			}
			int cardLenght = cards.size();
			for (int i = 0; i < cardLenght; i++) {
				Bitmap bitmap = cards.get(i);
				if(bitmap!=null && bitmap.isRecycled() == false){
					bitmap.recycle();
				}
			}
			
			bitmapList.clear();
			bitmapList = null;
			cards.clear();
			cards = null;
			
			System.gc();
		}
	}

	/*判断数字是几位数，并返回每一位上的数字(最多3位)
	 * @return 
	 */
	private static int[] getNumbers(int num) {
		int []arrays = null;
		if(num < 10){/*单位*/
			arrays = new int[]{num};
		}else if(num== 10){
			arrays  = new int[2];
			arrays[0] = 1;
		}else if(10 < num && num < 100){/*两位*/
			String string = new String(num+"");
			arrays = new int[]{num/10,Integer.parseInt(string.substring(string.length()-1))};
		}else if(num>=100){/*三位数*/
			String string = new String(num+"");
			int int0 = Integer.parseInt(string.substring(0,string.length()-2)); 
			int int1 = Integer.parseInt(string.substring(1,string.length()-1)); 
			int int2 = Integer.parseInt(string.substring(2,string.length()+0));
			arrays = new int[]{int0,int1,int2};
		}else{
			LogUtil.d("lottery", "d8");
		}
		return arrays;
	}
	/**判断是否符合投注的条件并返回一个boolean
	 */

	private boolean booleanToPour(int nowNum) {

		boolean booleanPour = false;
		int curcoin = ctx.manager.seats.getSelf().coin;/*当前金币*/
		JSONArray jsonArray = GameApp.instance().lotteryInfo.down_list;
		int lenght = jsonArray.length();
		int money = 0;
		// Each area count is doubled and summed, the same total that setMoneyImg displays; an
		// entry that fails to parse is skipped.
		for (int i = 0; i < lenght; i++) {
			try {
				int num = jsonArray.getInt(i);
				money += num*2;

			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.d("lottery", "RoomLotteryPop.setMoney()解析json出错");
			}
		}
		if(curcoin < nums*20000){
			LogUtil.d("lottery","当前的投注状态："+GameApp.instance().lotteryInfo.now_status);
			ToastUtil.showMessage("您的金币小于您的投注额,不能进行投注");
			QuickStorePop mQuickStorePop = new QuickStorePop(ctx);
			mQuickStorePop.show();
		}else if(nums+nowNum >= 99){
			ToastUtil.showMessage("当前投注会超过封顶,请选择更小的投注数或下一轮再进行投注");
		}else if(GameApp.instance().lotteryInfo.isAllIn){

			LogUtil.d("lottery", "全压状态下。。。不能进行投注-------------");
			ToastUtil.showMessage("全压状态下,不能进行投注");
		}else{
			if(this.onTrueClick){
				if(GameApp.instance().lotteryInfo.now_status == 1){
					ToastUtil.showMessage("当前不能投注,请稍后再试");
				}else if(money > 970){//当前所有的投注超过了指定封顶,不能进行投注
					ToastUtil.showMessage("当前投注额度已经达到最高,请下轮再进行投注...");
				}else{
					//可以投注
					this.onTrueClick=false;
					booleanPour = true;
				}

			}
		}
		return booleanPour;
	} 


	/**
	 * Refreshes the player count and the total amount from lotteryInfo.
	 */
	public void updataViewText() {
		setViewText(lottery_peoples, "本期投注人数：",  GameApp.instance().lotteryInfo.now_peoples+"人");
		setViewText(lottery_all, "本期投注总额：", GameApp.instance().lotteryInfo.now_moneys+"万");
	}
	/**
	 * img1 shows the ones digit and img2 the tens digit. A one-element array sets only img1, so
	 * img2 keeps whatever it showed before.
	 */
	public void setNumImg(ImageView img1,ImageView img2,int[] numArray){
		int lenght = numArray.length;
		if(lenght < 2){/*单位*/
			int int0 = numArray[0];
			img1.setImageBitmap(getBitmapNum(int0));
		}else{
			int int0 = numArray[0];
			int int1 = numArray[1];
			img2.setImageBitmap(getBitmapNum(int0));
			img1.setImageBitmap(getBitmapNum(int1));
		}
	}
	/**把金额赋值到屏幕上*/
	public void setMoneyImg(){
		JSONArray jsonArray = GameApp.instance().lotteryInfo.down_list;
		int lenght = jsonArray.length();
		int money = 0;
		for (int i = 0; i < lenght; i++) {
			try {
				int num = jsonArray.getInt(i);
				money += num*2;/*获得每个位置的投注*/
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}

		if(money>=0){
			int[] numArray = getNumbers(money);
			int numLenght = numArray.length;
			if(numLenght < 2){/*单位*/
				int int0 = numArray[0];
				lottery_money1.setImageBitmap(getBitmapNum(int0));
			}else if(numLenght < 3){/*两位*/
				int int0 = numArray[0];
				int int1 = numArray[1];
				lottery_money2.setImageBitmap(getBitmapNum(int0));
				lottery_money1.setImageBitmap(getBitmapNum(int1));
			}else if(numLenght < 4){/*三位数*/
				int int0 = numArray[0];
				int int1 = numArray[1];
				int int2 = numArray[2];
				lottery_money3.setImageBitmap(getBitmapNum(int0));
				lottery_money2.setImageBitmap(getBitmapNum(int1));
				lottery_money1.setImageBitmap(getBitmapNum(int2));
			}
		}

	}
	/**
	 * Applies a full data refresh and opens the betting gate. Status 0 hides the win text. Any
	 * other status shows either the winnings or a waiting message, shows the cards if the status
	 * is 1, and otherwise restarts the countdown from count_down seconds.
	 */
	public void updataLottery() {
		this.onTrueClick = true;

		if(GameApp.instance().lotteryInfo.now_status == 0){/*投注*/
			lottery_win_text.setVisibility(View.GONE);
		}else{/*封盘*/
			if(GameApp.instance().lotteryInfo.win_coins > 0){/*赢取金额*/
				lottery_win_text.setVisibility(View.VISIBLE);
				lottery_win_text.setText(new StringBuffer("喜中").append(MoneyToType.money2W(GameApp.instance().lotteryInfo.win_coins)).append("金币"));
			}else{
				lottery_win_text.setText("稍后开始投注...");
				lottery_win_text.setVisibility(View.VISIBLE);
			}
		}
		try {
			//更新人数和金额
			updataViewText();
			updataBtnImg();
			setViewText(lottery_reward, "上期发放奖金：", GameApp.instance().lotteryInfo.last_bouns+"万");
			//设置结果
			if(GameApp.instance().lotteryInfo.now_status == 1){
				this.setCards();//设置牌
				lottery_result.setVisibility(View.VISIBLE);
				lottery_daojishi.setVisibility(View.GONE);
			}else{
				//倒计时

				if(mc!= null){
					mc.cancel();
					mc = null;
				}


				lottery_daojishi.setVisibility(View.VISIBLE);
				lottery_result.setVisibility(View.GONE);
				mc = new MyCount(GameApp.instance().lotteryInfo.count_down*1000, 1000);
				mc.start();
			}
			// last_area runs from 1 to 7 and indexes the seven names, so 1 gives "AAA" and 2 gives
			// "豹子". An index out of range lands in the catch block, which closes the betting gate.
			lottery_old.setText(last_area[GameApp.instance().lotteryInfo.last_area-1]);

		} catch (Exception e) {
			// A failed refresh closes the betting gate, so no bet goes out on partly applied data.
			this.onTrueClick=false;
			LogUtil.d("lottery", "设置请求的彩票信息出错============================"+e.getLocalizedMessage());
		}
	}
	/**
	 * Redraws each area's two-digit count and then the total. A JSONException stops the loop at
	 * the failing area, so later areas and the total keep their old images.
	 */
	public void updataBtnImg() {
		try {
			setNumImg(lottery_now_1_1, lottery_now_1_2, getNumbers(GameApp.instance().lotteryInfo.down_list.getInt(0)));
			setNumImg(lottery_now_2_1, lottery_now_2_2, getNumbers(GameApp.instance().lotteryInfo.down_list.getInt(1)));
			setNumImg(lottery_now_3_1, lottery_now_3_2, getNumbers(GameApp.instance().lotteryInfo.down_list.getInt(2)));
			setNumImg(lottery_now_4_1, lottery_now_4_2, getNumbers(GameApp.instance().lotteryInfo.down_list.getInt(3)));
			setNumImg(lottery_now_5_1, lottery_now_5_2, getNumbers(GameApp.instance().lotteryInfo.down_list.getInt(4)));
			setNumImg(lottery_now_6_1, lottery_now_6_2, getNumbers(GameApp.instance().lotteryInfo.down_list.getInt(5)));
			//设置投注
			setMoneyImg();

		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.d("lottery", "响应投注更新图片失败："+e.getLocalizedMessage());
		}
	}
	/**
	 * Created once on the first win and reused, so the fade settings below apply only on that
	 * first creation.
	 */
	AlphaAnimation textAnim;
	
	TextPaint tp ;
	/**
	 * Shows the round result. A win shows the amount with a fade from 0 to 1 over one second,
	 * repeated three times in reverse, while a loss shows plain text. All three cards then
	 * animate, and the faces appear only when the first card's animation ends, through setCards.
	 * The winning area (1 to 6) gets the animated background; other values highlight nothing.
	 */
	public void updataResult() {
		
		if(GameApp.instance().lotteryInfo.win_coins > 0){
			lottery_win_text.setText(new StringBuffer("喜中").append(MoneyToType.money2W(GameApp.instance().lotteryInfo.win_coins)).append("金币"));
			
			
			if(tp == null){
				tp = lottery_win_text.getPaint();
			}
			tp.setFakeBoldText(true);
			
			
			
			lottery_win_text.setVisibility(View.VISIBLE);
			if(textAnim == null){
				textAnim = new AlphaAnimation(0.0f,1.0f);
				textAnim.setDuration(1000);
				textAnim.setFillAfter(false);
				textAnim.setRepeatCount(3);
				textAnim.setRepeatMode(Animation.REVERSE);
			}
			lottery_win_text.startAnimation(textAnim);
		}else{
			lottery_win_text.setText(new StringBuffer("很遗憾,没有中奖"));
			
			

			if(tp == null){
				tp = lottery_win_text.getPaint();
			}
			tp.setFakeBoldText(true);
			
			lottery_win_text.setVisibility(View.VISIBLE);
		}
		
		
		lottery_daojishi.setVisibility(View.GONE);
		lottery_result.setVisibility(View.VISIBLE);
		if(animation==null){
			animation = AnimationUtils.loadAnimation(ctx, R.anim.lottery_anim_cards);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {}

				@Override
				public void onAnimationRepeat(Animation animation) {}

				@Override
				public void onAnimationEnd(Animation animation) {
					setCards();//把牌设置上去
				}
			});
			animation1 = AnimationUtils.loadAnimation(ctx, R.anim.lottery_anim_cards);
		}
		lottery_card_1.startAnimation(animation);
		lottery_card_2.startAnimation(animation1);
		lottery_card_3.startAnimation(animation1);
		
		// win_area is taken as a 1-based index here, just as last_area is in updataLottery.
		lottery_old.setText(last_area[GameApp.instance().lotteryInfo.win_area-1]);
		
		int win_area = GameApp.instance().lotteryInfo.win_area;/*封盘后的开奖结果*/

		switch (win_area) {
		case 1:LogUtil.d("lottery","开奖结果是1");
		setAnimDrawable(lottery_bg_1);/*处理动画*/
		break;

		case 2:LogUtil.d("lottery","开奖结果是2");
		setAnimDrawable(lottery_bg_2);
		break;
		case 3:LogUtil.d("lottery","开奖结果是3");
		setAnimDrawable(lottery_bg_3);
		break;
		case 4:LogUtil.d("lottery","开奖结果是4");
		setAnimDrawable(lottery_bg_4);
		break;
		case 5:LogUtil.d("lottery","开奖结果是5");
		setAnimDrawable(lottery_bg_5);
		break;
		case 6:LogUtil.d("lottery","开奖结果是6");
		setAnimDrawable(lottery_bg_6);
		break;

		default:
			break;
		}


	}

	/*开始投注：重置界面和本轮投注*/
	public void updataStart() {
		setViewText(lottery_all, "本期投注总额：", "0万");
		setViewText(lottery_reward, "上期发放奖金：", new StringBuffer(GameApp.instance().lotteryInfo.last_bouns+"").append("万").toString());
		setViewText(lottery_peoples, "本期投注人数：", "0人");

		LogUtil.d("lottery", "updataStart() 收到开始投注的请求,更新界面-----------");
		lottery_daojishi.setVisibility(View.VISIBLE);
		lottery_result.setVisibility(View.GONE);
		if(animationDrawable != null){
			animationDrawable.stop();
		}
		//清空上次的投注
		int length = GameApp.instance().lotteryInfo.down_list.length();
		for (int i = 0; i < length; i++) {
			try {
				GameApp.instance().lotteryInfo.down_list.put(i, 0);
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.d("lottery", "updataStart() 收到开始投注的请求，清空上盘结果出错");
			}
		}
		if(mc!= null){
			mc.cancel();
		}
		mc = new MyCount(GameApp.instance().lotteryInfo.pour_time*1000, 1000);
		mc.start();

		lottery_money3.setImageBitmap(getBitmapNum(0));lottery_money2.setImageBitmap(getBitmapNum(0));lottery_money1.setImageBitmap(getBitmapNum(0));

		setNumImg(lottery_now_1_1, lottery_now_1_2, new int[2]);
		setNumImg(lottery_now_2_1, lottery_now_2_2, new int[2]);
		setNumImg(lottery_now_3_1, lottery_now_3_2, new int[2]);
		setNumImg(lottery_now_4_1, lottery_now_4_2, new int[2]);
		setNumImg(lottery_now_5_1, lottery_now_5_2, new int[2]);
		setNumImg(lottery_now_6_1, lottery_now_6_2, new int[2]);


		//清空一下卡图
		this.updataSetCardVoid();
	}
	/**设置牌，把开奖的牌图片赋值到数组中*/
	public void setCards() {
		int lenght = GameApp.instance().lotteryInfo.cards.length();
		for (int i = 0; i < lenght; i++) {
			try {
				String cardAsset = BaseCard.getCardAsset(GameApp.instance().lotteryInfo.cards.getInt(i));
				cards.add(i,SurfaceDrawable.getBitmap(cardAsset));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		lottery_card_1.setImageBitmap(cards.get(0));
		lottery_card_2.setImageBitmap(cards.get(1));
		lottery_card_3.setImageBitmap(cards.get(2));
	}
	/*设置牌为背面图片*/
	public void updataSetCardVoid() {
		lottery_card_1.setImageBitmap(SurfaceDrawable.getBitmap("room/card/card_back.png"));
		lottery_card_2.setImageBitmap(SurfaceDrawable.getBitmap("room/card/card_back.png"));
		lottery_card_3.setImageBitmap(SurfaceDrawable.getBitmap("room/card/card_back.png"));
	}
	/**
	 * Sets the animation-list background on the winning area and starts it. Only the latest
	 * drawable is kept in animationDrawable, so updataStart can stop just that one.
	 */
	public void setAnimDrawable(LinearLayout lottery_bg) {
		lottery_bg.setBackgroundResource(R.anim.lottery_anim_img);
		animationDrawable = (AnimationDrawable) lottery_bg.getBackground();
		animationDrawable.start();
	}
	/**
	 * Tears down state owned by the popup: it recycles the bitmaps, cancels the timer so no tick
	 * writes to dismissed views, and drops the room's reference to this popup.
	 */
	@Override
	public void onListenerDismiss() {
		super.onListenerDismiss();
		LogUtil.d("lottery","onListenerDismiss()=============");
		destoryBitmap();/*消毁掉所有图片*/
		if(mc!=null){
			mc.cancel();
			mc =  null;
			LogUtil.d("lottery","onListenerDismiss()销毁了彩票的计时器。。。。。");
		}
		ctx.manager.room.lotteryPop = null;
	}
	/*计时器*/
	class MyCount extends CountDownTimer {   
		public MyCount(long millisInFuture, long countDownInterval) {   
			super(millisInFuture, countDownInterval);   
		}   

		@Override   
		public void onFinish() {
		}@Override   
		public void onTick(long millisUntilFinished){
			// Integer division truncates, so 2950 ms left shows 2 seconds. From 3 seconds down,
			// each tick repeats the toast and sets now_status to 1, which makes booleanToPour
			// refuse bets before the draw.
			int numDaojishi = (int) (millisUntilFinished/1000);
			lottery_time.setText(new StringBuffer(" ").append(numDaojishi).append("秒"));
			if(numDaojishi<=3){
				//按钮设置不可进行投注
				ToastUtil.showMessage("即将开奖,暂停投注!");
				GameApp.instance().lotteryInfo.now_status = 1;/*设置当前的投注状态*/
			}
		}   
	}
}
