/*
 * Shows payment methods read from payments.xml as icon tiles. Each method string is looked up in a
 * JSON map of drawable ids, and clicking an icon passes that string to
 * RechargeCenterPop.choosePayment. refresh rereads the file and redraws. The constructor builds
 * the icon map once, before any getView call reads it.
 */
package com.miletro.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.bean.Payment;
import com.miletro.zjh.pop.RechargeCenterPop;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAdapter extends BaseAdapter {
	
	private List<Payment> list = null;
	private RechargeCenterPop recharge;
	/**
	 * Maps payment method names to drawable resource ids; it is built by initIcon.
	 */
	private JSONObject paymentIcon = null;
	
	public PaymentAdapter(RechargeCenterPop recharge) {
		this.list = XmlUtil.readPayments("payments.xml");
		this.recharge = recharge;
		
		initIcon();
		
	}
	
	public void refresh(){
		this.list = XmlUtil.readPayments("payments.xml");
		notifyDataSetChanged();
	}
	
	/**
	 * Method names absent from this map later resolve to 0 and get no tile.
	 */
	private void initIcon(){
		try {
	        paymentIcon= new JSONObject();
	        paymentIcon.put("alipay", R.drawable.alipay);
			paymentIcon.put("weixin", R.drawable.weixin);
			paymentIcon.put("yinlian", R.drawable.yinlian);
			paymentIcon.put("xinyongka", R.drawable.xinyongka);
			paymentIcon.put("yidong", R.drawable.yidong);
			paymentIcon.put("liantong", R.drawable.liantong);
			paymentIcon.put("gamecard", R.drawable.gamecard);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Payment getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A row is inflated and its holder tagged only when no recycled view is passed in.
		ViewHolder holder=null;
		if(view==null){
			view=LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_payment_item, null);
			holder=new ViewHolder();
			holder.icon=(ImageView)view.findViewById(R.id.icon);
			holder.rmd=(TextView)view.findViewById(R.id.rmd);
			view.setTag(holder);
		}else{
			holder=(ViewHolder)view.getTag();
		}
		
		Payment entity = getItem(position);
		final String payment=entity.getPayment();
		// optInt returns 0 for an unknown method, and 0 hides both the icon and the rmd view, so a
		// recycled row shows nothing for that method.
		int iconId=paymentIcon.optInt(payment, 0);
		if(iconId>0){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundResource(iconId);
			// The rmd view appears only when an icon exists and getPayment_rmd is exactly 1.
			if(entity.getPayment_rmd()==1){
				holder.rmd.setVisibility(View.VISIBLE);
			}else{
				holder.rmd.setVisibility(View.GONE);
			}
		}else{
			holder.icon.setVisibility(View.GONE);
			holder.rmd.setVisibility(View.GONE);
		}
		// The listener is reattached on every bind, so a recycled tile sends its current method.
		// choosePayment declares JSONException, which is caught and printed here.
		holder.icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					recharge.choosePayment(payment);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		return view;
	}
	
	/**
	 * Caches the icon and rmd views for each inflated row.
	 */
	class ViewHolder{
		ImageView icon;
		TextView rmd;
	}

}
