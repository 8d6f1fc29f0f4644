/*
 * Shows a centered popup with one recharge button, held by a hall screen. A click reads the first
 * goods entry from first.xml. If one exists, its id, price and name open a RechargeCenterPop with
 * mode 2. The popup then closes either way.
 */
package com.miletro.zjh.pop.hall;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.pop.RechargeCenterPop;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.utils.XmlUtil;

import java.util.List;

public class FristRecharge extends BasePop implements View.OnClickListener{
	public  Button recharge_btn;
	private ActMain hall;

	public FristRecharge(ActMain hall) {
		super(true, true);
		this.hall=hall;
	}
	
	public void show() {
		super.show();
	}

	/**
	 * Gravity is fixed to center on the hall's decor view, while x and y are passed through as
	 * offsets.
	 */
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(hall.getWindow().getDecorView(),Gravity.CENTER ,x ,y);
	}

	@Override
	protected void setWH() {
		width = FrameLayout.LayoutParams.WRAP_CONTENT;
		height = FrameLayout.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_frist_recharge;
	}

	@Override
	protected void initView(View view) {
		recharge_btn= (Button) view.findViewById(R.id.recharge_btn);
		recharge_btn.setOnClickListener(this);
	}
	
	/**
	 * Returns null when first.xml yields no goods, which onClick treats as nothing to buy.
	 */
	private Goods getGoods() {
		List<Goods> list = XmlUtil.readGoods("first.xml");
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_btn:
			Goods entity = getGoods();
			if (entity != null) {
				new RechargeCenterPop(hall, entity.getItemid(), entity.getItemprice(),entity.getItemname(),2).show();
			}
			// Runs whether or not goods were found, so the popup always closes after a click.
			dismiss();
			break;
		}

	}
}
