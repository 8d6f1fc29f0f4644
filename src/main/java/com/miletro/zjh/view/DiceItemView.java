/*
 * Shows one dice betting slot: two StrokeTextView labels for the slot's total and the player's own
 * stake, and a RelativeLayout row of chip images. addPour rebuilds the row from a total amount: it
 * picks one chip image by magnitude and draws that many chips, up to a capped count. myPour
 * appends one chip per call, with the image chosen by the size of that single stake. Both place
 * chips at a left margin of index times chouma_margin, and the shared index field carries the next
 * position from one call to the next. The two take different scales: addPour multiplies its
 * argument by 1000, while myPour compares the raw value.
 */
package com.miletro.zjh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miletro.zjh.R;

/**
 * 色子投注item
 */
public class DiceItemView extends FrameLayout {

	/**
	 * Kept so chip ImageViews can be created after construction.
	 */
	private Context ctx;
	//投注额
	private StrokeTextView total_pour;
	//投注筹码容器
	private RelativeLayout chouma_icon;
	//我的投注
	private StrokeTextView my_pour;
	/**
	 * Width and height of every chip image in pixels, read from a dimension resource and truncated
	 * to int.
	 */
	private int chouma_wh;	
	/**
	 * Horizontal step between neighbouring chips; when it is smaller than chouma_wh, the chips
	 * overlap like a stack.
	 */
	private int chouma_margin;
	
	/**
	 * All three constructors inflate the same layout and look up the same children, so a change to
	 * the layout ids must be made in each of them.
	 */
	public DiceItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ctx = context;
		LayoutInflater.from(context).inflate(R.layout.app_dice_item, this);
		total_pour = (StrokeTextView) findViewById(R.id.total_pour);
		chouma_icon = (RelativeLayout) findViewById(R.id.chouma_icon);
		my_pour = (StrokeTextView) findViewById(R.id.my_pour);
		chouma_wh = (int) getResources().getDimension(R.dimen.dice_chouma_wh);
		chouma_margin = (int) getResources().getDimension(R.dimen.dice_chouma_margin);
	}

	public DiceItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		LayoutInflater.from(context).inflate(R.layout.app_dice_item, this);
		total_pour = (StrokeTextView) findViewById(R.id.total_pour);
		chouma_icon = (RelativeLayout) findViewById(R.id.chouma_icon);
		my_pour = (StrokeTextView) findViewById(R.id.my_pour);
		chouma_wh = (int) getResources().getDimension(R.dimen.dice_chouma_wh);
		chouma_margin = (int) getResources().getDimension(R.dimen.dice_chouma_margin);
	}

	public DiceItemView(Context context) {
		super(context);
		ctx = context;
		LayoutInflater.from(context).inflate(R.layout.app_dice_item, this);
		total_pour = (StrokeTextView) findViewById(R.id.total_pour);
		chouma_icon = (RelativeLayout) findViewById(R.id.chouma_icon);
		my_pour = (StrokeTextView) findViewById(R.id.my_pour);
		chouma_wh = (int) getResources().getDimension(R.dimen.dice_chouma_wh);	
		chouma_margin = (int) getResources().getDimension(R.dimen.dice_chouma_margin);
	}
	
	/**
	 * 投注额
	 */
	private int my_chip = 0;  
	
	/**
	 * 设置投注总额
	 * @param total_pour
	 */
	public void setTotal_pour(int total_pour){
		// Zero and negative totals clear the label. From 10 up, the value is divided by 10 as a
		// float and suffixed "W", e.g. 25 shows "2.5W" and 10 shows "1.0W". Values from 1 to 9
		// show as they are with "K", e.g. 7 shows "7K".
		if(total_pour > 0){
			if(total_pour >= 10){
				this.total_pour.setText(total_pour/10f + "W" );
			}else{
				this.total_pour.setText(total_pour+ "K");
			}
		}else{
			this.total_pour.setText("");
		}
	}
	
	/**
	 * 设置我的投注
	 * @param pour
	 */
	public void setMy_pour(int pour){
		// Only values above 1000000 are scaled, so 2500000 becomes "250.0W", while 1000000 itself
		// prints as "1000000". Zero or less clears the text.
		if(pour > 0){
			if(pour > 1000000){
				my_pour.setText(pour/10000f + "W");
			}else{
				my_pour.setText(pour+"");
			}
		}else{
			my_pour.setText("");
		}
	}
	
	/**
	 * 添加总共投注筹码
	 * @param num
	 */
	public void addPour(int num){
		//先清空筹码
		clearPour();
		// The product overflows int for num above 2147483. seva equals num/10 rounded down and
		// picks the tier: num under 10, 10 to 99, 100 to 999, or 1000 and up.
		int totalChip = num * 1000;
		int seva = totalChip / 10000;
		// In this branch amount equals num. For example, num 45 skips it: totalChip is 45000 and
		// seva is 4, so the next branch draws 45000/10000 = 4 chips at left margins 0, 1, 2 and 3
		// times chouma_margin. A negative num lands here with a negative amount and draws nothing.
		if(seva < 1){
			int amount = totalChip / 1000;
			if(amount < 5){
				// The loop writes the shared index field, so index ends equal to the number of
				// chips drawn and myPour appends after them.
				for(index = 0; index <amount; index++){
					ImageView im = new ImageView(ctx);
					im.setImageResource(R.drawable.dice_chouma_1k);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
					lp.setMargins(index*chouma_margin, 0, 0, 0);
					im.setLayoutParams(lp);
					chouma_icon.addView(im);
				}
			}else{
				// Five or more units in this tier draw a fixed row of 9 chips (index 0 to 8),
				// while the higher tiers draw 7 (index 0 to 6).
				for(index= 0; index<= 8; index++){
					ImageView im = new ImageView(ctx);
					im.setImageResource(R.drawable.dice_chouma_1k);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
					lp.setMargins(index*chouma_margin, 0, 0, 0);
					im.setLayoutParams(lp);
					chouma_icon.addView(im);
				}
			}
		}else{
			if(seva < 10){
				int amount = totalChip / 10000;
				if(amount < 5){
					for(index = 0; index <amount; index++){
						ImageView im = new ImageView(ctx);
						im.setImageResource(R.drawable.dice_chouma_1w);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
						lp.setMargins(index*chouma_margin, 0, 0, 0);
						im.setLayoutParams(lp);
						chouma_icon.addView(im);
					}
				}else{
					for(index= 0; index<= 6; index++){
						ImageView im = new ImageView(ctx);
						im.setImageResource(R.drawable.dice_chouma_1w);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
						lp.setMargins(index*chouma_margin, 0, 0, 0);
						im.setLayoutParams(lp);
						chouma_icon.addView(im);
					}
				}
			}else{
				if(seva < 100){
					// Each tier divides by ten times the divisor of the tier below. For example,
					// num 350 gives 350000/100000 = 3 chips, and num 4200 in the last branch gives
					// 4200000/1000000 = 4.
					int amount = totalChip/100000;
					if(amount < 5){
						for(index = 0; index <amount; index++){
							ImageView im = new ImageView(ctx);
							im.setImageResource(R.drawable.dice_chouma_10w);
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
							lp.setMargins(index*chouma_margin, 0, 0, 0);
							im.setLayoutParams(lp);
							chouma_icon.addView(im);
						}
					}else{
						for(index= 0; index<= 6; index++){
							ImageView im = new ImageView(ctx);
							im.setImageResource(R.drawable.dice_chouma_10w);
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
							lp.setMargins(index*chouma_margin, 0, 0, 0);
							im.setLayoutParams(lp);
							chouma_icon.addView(im);
						}
					}
				}else{
					int amount = totalChip/1000000;
					if(amount < 5){
						for(index = 0; index <amount; index++){
							ImageView im = new ImageView(ctx);
							im.setImageResource(R.drawable.dice_chouma_100w);
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
							lp.setMargins(index*chouma_margin, 0, 0, 0);
							im.setLayoutParams(lp);
							chouma_icon.addView(im);
						}
					}else{
						for(index= 0; index<= 6; index++){
							ImageView im = new ImageView(ctx);
							im.setImageResource(R.drawable.dice_chouma_100w);
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
							lp.setMargins(index*chouma_margin, 0, 0, 0);
							im.setLayoutParams(lp);
							chouma_icon.addView(im);
						}
					}
				}
			}
		}
	}
	
	//当前筹码位置
	private int index = 0;
	/**
	 * 添加我的投注筹码
	 * @param num 单次投注额
	 */
	public void myPour(int num){
		// Negative stakes add nothing. The bands compare the raw stake, e.g. 50000 falls in the
		// second band and gets one dice_chouma_1w chip.
		if(num >=0){
			//添加筹码
			if(num < 10 * 1000){
				ImageView im = new ImageView(ctx);
				im.setImageResource(R.drawable.dice_chouma_1k);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
				// The chip goes after every chip added since index was last set. clearPour removes
				// the views but does not reset index, so only addPour's loops restart index from
				// 0.
				lp.setMargins(index*chouma_margin, 0, 0, 0);
				im.setLayoutParams(lp);
				chouma_icon.addView(im);
				index ++;				
			}else{
				if(num < 100 * 1000){
					ImageView im = new ImageView(ctx);
					im.setImageResource(R.drawable.dice_chouma_1w);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
					lp.setMargins(index*chouma_margin, 0, 0, 0);
					im.setLayoutParams(lp);
					chouma_icon.addView(im);	
					index ++;
				}else{
					if(num < 1000 * 1000){
						ImageView im = new ImageView(ctx);
						im.setImageResource(R.drawable.dice_chouma_10w);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
						lp.setMargins(index*chouma_margin, 0, 0, 0);
						im.setLayoutParams(lp);
						chouma_icon.addView(im);
						index ++;
					}else{
						if(num >= 1000 *1000){
							ImageView im = new ImageView(ctx);
							im.setImageResource(R.drawable.dice_chouma_100w);
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chouma_wh, chouma_wh);
							lp.setMargins(index*chouma_margin, 0, 0, 0);
							im.setLayoutParams(lp);
							chouma_icon.addView(im);
							index ++;
						}
					}
				}
			}
		}
	}
	
	/**
	 * 清空筹码
	 */
	public void clearPour(){
		// Removes every chip image; text set through setTotal_pour and setMy_pour stays as it is.
		chouma_icon.removeAllViews();
	}
}
