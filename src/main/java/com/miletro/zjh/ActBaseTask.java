/*
 * Task screen that hosts two child activities, a system-task list and a daily-task list, as pages
 * of a ViewPager that the radio group or a swipe switches between. On creation it asks the server
 * for the system-task state and installs the page adapter only when that answer parses as YES;
 * otherwise it shows a text view instead. Selecting page 1 fetches the daily-task state until one
 * fetch succeeds. The reward methods run their requests in the background, show a tip, write the
 * static result flag and refresh the matching child list through its static adapter.
 */
package com.miletro.zjh;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miletro.zjh.coin.drop.DropCoin;
import com.miletro.zjh.entity.TaskParse;
import com.miletro.zjh.net.http.HttpTask;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.task.TaskEveryDayActivity;
import com.miletro.zjh.task.TaskSystemActivity;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;

import java.util.ArrayList;

//任务页面
public class ActBaseTask extends ActivityGroup implements View.OnClickListener {

	/**
	 * Index of the daily page; it matches the second entry of TaskAdapter's class array and the
	 * case 1 branch in the page listener.
	 */
	public final static int EVERY_DAY = 1; 
	/**
	 * Task label values; both reward methods return TASK_LABLE_RECEIVE (0) at once, without
	 * waiting for the server.
	 */
	public static final int TASK_LABLE_START=-1,TASK_LABLE_RECEIVE = 0,TASK_LABLE_OVER = 1;
	public Button backBtn;
	public TextView taskTxt;
	RadioGroup radio_group;
	ViewPager pager;
	int currentItem;
	/**
	 * Written only inside the reward callbacks, after a request completes: 1 when the answer
	 * parses as YES, 0 on an empty answer or any other result. Being static, it keeps the latest
	 * result across instances.
	 */
	public static int TASK_ACHIEVE_SUCCESS_OR_LOSE = 1;
	/**
	 * Stays true until a daily-state answer parses as YES; while it is true, each visit to page 1
	 * sends the request again.
	 */
	public boolean getDayTaskState = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The back button finishes whatever GameApp holds as current, which is this screen unless
		// another screen has replaced it.
		GameApp.instance().currentAct = this;
		setContentView(R.layout.activity_task);
		
		// Started before the pager field is assigned below; the pager only gets its adapter inside
		// this request's callback, so no pages appear until the answer is YES.
		getHttpSystemTaskState();
		
		radio_group = (RadioGroup) findViewById(R.id.task_radio_btn);
		
		radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
		     
				// Radio buttons map to page indices 0 and EVERY_DAY; the pager's own listener then
				// loads the daily state.
				switch (checkedId) {
				case R.id.task_system:
					pager.setCurrentItem(0);
					break;
				case R.id.task_day:
					pager.setCurrentItem(EVERY_DAY);
					break;
				}

			}
		});
		
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnPageChangeListener(new MyPagerListener());
		this.pager = pager;
		
		taskTxt = (TextView) findViewById(R.id.task_text);
		backBtn = (Button) findViewById(R.id.task_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameApp.instance().currentAct.finish();			
			}
		});
	}

	private void switchItem(int item) {
		pager.setCurrentItem(item);
	}

	@Override
	public void onClick(View v) {

		// The clicked view's tag must be an Integer page index; a missing tag or a tag of another
		// type throws.
		int item = (Integer) (v.getTag());
		pager.setCurrentItem(item);
	}

	/**
	 * Builds all pages up front: each child activity is started in this group's local activity
	 * manager, keyed by its class name, and its window's decor view becomes the page.
	 */
	private class TaskAdapter extends PagerAdapter {
		Class[] ac = { TaskSystemActivity.class,
				TaskEveryDayActivity.class };
		ArrayList<View> acv;

		public TaskAdapter(Context context) {

			ArrayList<View> views = new ArrayList<View>();
			for (Class a : ac) {
				String id = a.getName();

				Intent intent = new Intent(context, a);

				Window w = getLocalActivityManager().startActivity(id,
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				View v = w.getDecorView();

				views.add(v);
			}

			this.acv = views;

		}

		@Override
		public int getCount() {

			return ac.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in acv so instantiateItem can add the same view
			// back later.
			container.removeView((View) object);

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The prebuilt view itself is returned as the page key, which is exactly what
			// isViewFromObject compares against.
			View v = acv.get(position);

			container.addView(v);

			return v;
		}
	}

	private class MyPagerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			// Only page 1 triggers a request; page 0 needs none because the system state was
			// loaded in onCreate.
			currentItem = arg0;
			switch (arg0) {

			case 1:
				getHttpDayTaskState();
				break;
			default:
				break;
			}

		}

	}


	/**
	 * 查询系统任务的状态
	 */
	public void getHttpSystemTaskState(){
		
		AsyncTaskNet.start(this, R.string.tip_loading, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {

				String res = null;
				try {
					res = HttpTask.getTaskSystemState();

				} catch (Exception e) {
					
					e.printStackTrace();
				}
				return res;
			}

			@Override
			public void onAfterUIRun(String res) {
				
				// Null means the request threw; the tip text is shown in place of the pages.
				if(res==null){
					taskTxt.setVisibility(View.VISIBLE);
				}else{
					
					int resInt = TaskParse.taskSysPase(res);
					if(resInt==TaskParse.YES){
						pager.setAdapter(new TaskAdapter(ActBaseTask.this));
					}else{
						taskTxt.setVisibility(View.VISIBLE);
					}
					
				}
			
			}
		});
	}
	
	/**
	 * 查询每日任务的状态
	 */
	public void getHttpDayTaskState(){
		
		if(getDayTaskState){
	
			AsyncTaskNet.start(this, R.string.tip_loading, false, new AsyncTaskNet.AsyncTaskEneity() {

				@Override
				public String onThreadRun() {

					String res = null;
					try{
						res = HttpTask.getTaskDayState();
					
					}catch (Exception e) {						
						e.printStackTrace();
					}
					return res;
				}
				@Override
				public void onAfterUIRun(String res) {
					// Null is tested first so the equals call cannot throw; an empty body also
					// counts as a failure.
					if(res==null||res.equals("")||res.isEmpty()){
						
						CommTipPop pop= new CommTipPop(ActBaseTask.this, getResources().getString(R.string.beload_fail_hint), true);
						pop.show();
					}else{	
						
						int resInt = TaskParse.taskDayPase(res);
						
						if(resInt==TaskParse.YES){
							// Turning the flag off stops later page selections from requesting
							// again; any failure leaves it on, so the next selection retries.
							getDayTaskState=false;
						}else{
							CommTipPop pop= new CommTipPop(ActBaseTask.this, getResources().getString(R.string.beload_fail_hint), true);
							pop.show();
						}
					}
				}
			});
			
			
		}
	}
	
	/**
	 * 领取系统任务的奖励
	 * return
	 * int 0：结果要等请求完成，领取成功时由 onAfterUIRun 把该行标为已完成
	 */
	public int getHttpSystemTaskReward(final int position){
		
		// The task index goes out with the request and is passed to the parser together with the
		// answer.
		AsyncTaskNet.start(this, R.string.tip_loading, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {

				String res = null;
				try{
					res = HttpTask.getTaskSystemReward(position);
				
				}catch (Exception e) {						
					e.printStackTrace();
				}
				return res;
			}

			@Override
			public void onAfterUIRun(String res) {
				
				if(res==null||res.equals("")||res.isEmpty()){
					CommTipPop pop= new CommTipPop(ActBaseTask.this, getResources().getString(R.string.beload_fail_hint), true);
					pop.show();
					TASK_ACHIEVE_SUCCESS_OR_LOSE =0;
					return;
				}
			int resInt = TaskParse.paseSysResult(res,position);
			// Any result other than YES counts as not granted: a different tip string is shown and
			// the flag is set to 0.
			if(resInt!=TaskParse.YES){
			
				CommTipPop pop= new CommTipPop(ActBaseTask.this, getResources().getString(R.string.task_yjgetaward_success), true);
				pop.show();
				TASK_ACHIEVE_SUCCESS_OR_LOSE =0;		
			}else if (resInt==TaskParse.YES) {
				
				CommTipPop commTipPop= new CommTipPop(ActBaseTask.this, getResources().getString(R.string.task_getaward_success), true);
				commTipPop.show();
				TASK_ACHIEVE_SUCCESS_OR_LOSE =1;
				// On success, TaskSystemActivity.getTaskstatus runs, its static adapter is told
				// that its data changed, and then the DropCoin screen is started.
				TaskSystemActivity.getTaskstatus();
				TaskSystemActivity.adapter.notifyDataSetChanged();
				
				Intent intentDrop = new Intent(ActBaseTask.this,DropCoin.class);
				startActivity(intentDrop);
				
			}
			}
		});
		
		// This returns before the request finishes, so the row stays to be claimed until the
		// answer marks it.
		return TASK_LABLE_RECEIVE;
		
	}
	
	/**
	 * 领取每日任务的奖励
	 * return 
	 * 返回0：结果要等请求完成，领取成功时由 onAfterUIRun 把该行标为已完成
	 */
	public int getHttpDayTaskReward(final int position){
		// Same flow as the system reward, except that an empty answer does not return early and a
		// success starts no DropCoin screen.
		AsyncTaskNet.start(this, R.string.tip_loading, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {

				String res = null;
				try{
					res = HttpTask.getTaskDayReward(position);
				
				}catch (Exception e) {						
					e.printStackTrace();
				}
				return res;
			}

			@Override
			public void onAfterUIRun(String res) {
				
				if(res==null||res.equals("")||res.isEmpty()){
					
					CommTipPop pop= new CommTipPop(ActBaseTask.this, getResources().getString(R.string.beload_fail_hint), true);
					pop.show();
					TASK_ACHIEVE_SUCCESS_OR_LOSE=0;
					
				}else{
					int resInt = TaskParse.paseDayResult(res,position);
					
					if(resInt!=TaskParse.YES){
						CommTipPop pop= new CommTipPop(ActBaseTask.this, getResources().getString(R.string.task_yjgetaward_success), true);
						pop.show();
						TASK_ACHIEVE_SUCCESS_OR_LOSE=0;			
					}else if (resInt==TaskParse.YES) {
						
						CommTipPop commTipPop= new CommTipPop(ActBaseTask.this, getResources().getString(R.string.task_getaward_success), true);
						commTipPop.show();
						TASK_ACHIEVE_SUCCESS_OR_LOSE=1;
						TaskEveryDayActivity.getTaskstatus();
						TaskEveryDayActivity.adapter.notifyDataSetChanged();
						
					}
				}
				
			}
		});
		// As in the system reward method, the answer marks the row.
		return TASK_LABLE_RECEIVE;
		
	}

}
