/*
 * Recharge popup that shows one product's name and price and offers payment channels. Wap-style
 * channel buttons close the popup and hand price, name, channel code and buyType to
 * PayUtil.wapPay. Channels chosen through the grid adapter go through choosePayment, which asks
 * PayUtil.getOrder for an order, and dealOrder then hands the order id to Shentong. Result code 8
 * instead hides the first-recharge offer in the hall and shows the server's message.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.adapters.PaymentAdapter;
import com.miletro.zjh.pay.PayUtil;
import com.miletro.zjh.pay.Shentong;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;

import org.json.JSONException;
import org.json.JSONObject;

/** 充值中心
 * */
public class RechargeCenterPop extends BasePop implements View.OnClickListener {
	private Activity ctx;
	private PaymentAdapter paymentAdapter;
	//显示支付方式
	private GridView payment_grid;
	private Button back;//返回按钮
	//商品相关信息
	private TextView product_name,product_price;
	/**
	 * 商品id
	 * 充值 不需要该参数(默认为2000)
	 */
	private int proId=2000;
	/**
	 * 商品价格
	 */
	private double price=6.00;
	/**
	 * 商品名字
	 */
	private String name="6钻石";
	/**
	 * 订单类型,充值为1
	 */
	private int buyType=1;
	
	public RechargeCenterPop(Activity actx, int proId,double price, String name, int buyType) {
		super(true, true);
		ctx = actx;
		this.proId=proId;
		this.price=price;
		this.name=name;
		this.buyType=buyType;
		paymentAdapter = new PaymentAdapter(this);
	}
	
	/**
	 * Keeps the default product id 2000 and price 6.00, and takes the product name from a string
	 * resource.
	 */
	public RechargeCenterPop(Activity actx) {
		super(true, true);
		ctx = actx;
		buyType=1;
		name=ctx.getResources().getString(R.string.buy_sixty_thousand);
		paymentAdapter = new PaymentAdapter(this);
	}
	
	public boolean isShowing(){
		return pop.isShowing();
	}
	
	@Override
	public void show(){
		// The adapter is attached again and refreshed before each show, so the grid lists the
		// current payment options every time the popup opens.
		payment_grid.setAdapter(paymentAdapter);
		paymentAdapter.refresh();
		super.show();
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height= LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_recharge_center;
	}

	@Override
	protected void initView(View view) {
		back = (Button) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setOnTouchListener(GameApp.instance().getTouchListener());
		product_name = (TextView)view.findViewById(R.id.product_name);
		product_price = (TextView)view.findViewById(R.id.product_price);
		payment_grid = (GridView)view.findViewById(R.id.payment_grid);
		payment_grid.setAdapter(paymentAdapter);
		
	}

	@Override
	public void showAtLocation( int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		product_name.setText(name);
		// The price is a double, so 6.00 is shown as "￥6.0".
		product_price.setText("￥"+price);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	/**
	 * 选择支付方式
	 * @param payment weixin：微信支付	yinlian:银联支付
	 * @throws JSONException 
	 */
	public void choosePayment(final String payment) throws JSONException{
		// The order is requested on a worker thread and handled on the UI thread. A null response
		// does nothing, with no message shown.
		AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return PayUtil.getOrder(price, proId, payment, buyType);
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					dealOrder(payment, res);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void dealOrder(String payment, String res) throws JSONException{
		 String orderId = null;
		 if(res!=null){
			 JSONObject json = new JSONObject(res);
			 // Only result 0 sets orderId. Any other code except 8 leaves it null, so neither
			 // payment branch starts.
			 int result = json.optInt("result", -1);
			 if(result==0){
				 dismiss();
				 orderId = json.optString("orderid","");
			 }else if(result==8){
	      			dismiss();
	      			GameApp.instance().Hall.goneFirstRecharge();
	      			String msg = json.optString("msg", "");
	      			new CommTipPop(ctx,msg,true).show();
					return;
			  }
				// Channel "weixin" maps to Shentong mode 1 and "yinlian" to mode 2. The product
				// name is passed for two arguments. An empty orderid starts nothing.
				if(payment.equals("weixin")){
					if(orderId!=null&&orderId.length()>0){
						dismiss();
						 new Shentong(ctx).pay(orderId,proId,price,name,name,1);
					}
				}else if(payment.equals("yinlian")){
					if(orderId!=null&&orderId.length()>0){
						dismiss();
						 new Shentong(ctx).pay(orderId,proId,price,name,name,2);
					}
				}
		 }
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every click closes the popup first, so each wap payment starts with the recharge panel
		// already closed.
		dismiss();
		switch (id) {
		case R.id.back://返回
			dismiss();
			break;
		case R.id.room_chongzhi_btn_zhifubao://支付宝
			// Each wap button differs only in the channel code string it passes. Price, name and
			// buyType come from the fields set in the constructor.
			PayUtil.wapPay(ctx, price, name, "alipay",buyType);
			break;
		case R.id.room_chongzhi_btn_yinglian://银联
			PayUtil.wapPay(ctx, price, name, "alidebit",buyType);
			break;
		case R.id.room_chongzhi_btn_lianntong://联通
			PayUtil.wapPay(ctx, price, name, "liantong",buyType);
			break;
		case R.id.room_chongzhi_btn_shengzhouhang://移动
			PayUtil.wapPay(ctx, price, name, "yidong",buyType);
			break;
		case R.id.room_chongzhi_btn_xinyongka://信用卡
			PayUtil.wapPay(ctx, price, name, "alicredit",buyType);
			break;
		case R.id.room_chongzhi_btn_play://G点卡
			PayUtil.wapPay(ctx, price, name, "gamecard",buyType);
			break;
		case R.id.room_chongzhi_btn_huafei://话费充值
			if(buyType==1){
			}
			AsyncTaskNet.start(ctx, ctx.getResources().getString(R.string.being_pay_lateron),false,new AsyncTaskNet.AsyncTaskEneity(){

				@Override
				public String onThreadRun() {
					return null;
				}

				@Override
				public void onAfterUIRun(String string) {
				}
				
			});
			
			break;	
		default:
			break;
		}

	}
}
