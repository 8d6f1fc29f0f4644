/*
 * Lists tasks from parallel arrays of names, details, start labels and icon ids, all indexed by
 * row position. A separate state list gives each task one of -1, 0 or 1, which picks the button
 * label and background. Every button carries the same flag: 1 sends clicks to a TaskSystemActivity
 * and 2 to a TaskEveryDayActivity, so the context must be of the matching type. When the
 * activity's startTask returns 1, that task's state becomes 1 and the list redraws.
 */
package com.miletro.zjh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.task.TaskEveryDayActivity;
import com.miletro.zjh.task.TaskSystemActivity;
import com.tortator.GameApp;

import java.util.ArrayList;

public class TasksAdapter extends BaseAdapter{
	String[] taskName, taskDetailed, taskGo;
	int[] taskIcon;
	int taskFlage;
	Context context;
	ArrayList<Integer> taskStateFlages;
	LayoutInflater mInflater;
	
	/**
	 * The detail, go-label and icon arrays and the state list must each be at least as long as the
	 * name array, since getCount uses the name array's length.
	 */
	public TasksAdapter(ArrayList<Integer> taskStateFlages,
			Context context, String[] name, String[] dateiled, 
			String[] go, int[] icon, int flage) {
		mInflater = LayoutInflater.from(context); 
		taskName = name;
		taskDetailed = dateiled;
		taskGo = go;
		taskIcon = icon;
		taskFlage = flage;
		this.context = context;
		this.taskStateFlages = taskStateFlages;
	}
	
	@Override
	public int getCount() {
		// A null name array gives zero rows instead of failing.
		return (taskName == null) ? 0 : taskName.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_task_item, null);
			holder.taskIcon = (ImageView) convertView.findViewById(R.id.task_item_icon);
			holder.taskName = (TextView) convertView.findViewById(R.id.task_item_name);
			holder.taskDetailed = (TextView) convertView.findViewById(R.id.task_item_detailed);
			holder.button = (Button) convertView.findViewById(R.id.task_btn_one);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.taskIcon.setImageResource(taskIcon[position]);
		holder.taskName.setText(taskName[position]);
		holder.taskDetailed.setText(taskDetailed[position]);
		// A state outside -1, 0 and 1 leaves the button text and background as a recycled view had
		// them.
		if (taskStateFlages.get(position) == -1) {   // 任务没开始
			holder.button.setText(taskGo[position]);
			holder.button.setBackgroundResource(R.drawable.purple_btn_bg);
		}else if (taskStateFlages.get(position) == 0) {   // 可领取
			holder.button.setText(GameApp.instance().getResources().getString(R.string.invite_reward));
			holder.button.setBackgroundResource(R.drawable.yellow_btn_bg);
		}else if (taskStateFlages.get(position) == 1) {   // 已完成
			holder.button.setText(GameApp.instance().getResources().getString(R.string.task_success));
			holder.button.setBackgroundResource(R.drawable.gray_btn_bg);
		}
		// The flag is stored on the button and read back on click. Every row gets the same value.
		holder.button.setTag(taskFlage);
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int flage = (Integer) v.getTag();
				if (flage == 1) {
					// The cast throws ClassCastException if the adapter was built with a context
					// that is not a TaskSystemActivity while the flag is 1; the same holds for
					// flag 2 below.
					TaskSystemActivity activity = (TaskSystemActivity)context;
					int receiveFlage = activity.startTask(position);
					if (receiveFlage == 1) {
						// position is an int, so this calls the index overload of remove. Together
						// with the add at the same index, it replaces the state at that index with
						// 1.
						taskStateFlages.remove(position);
						taskStateFlages.add(position, 1);
						notifyDataSetChanged();
					}
				}else if (flage == 2) {
					TaskEveryDayActivity activity = (TaskEveryDayActivity)context;
					int receiveFlage = activity.startTask(position);
					if (receiveFlage == 1) {
						taskStateFlages.remove(position);
						taskStateFlages.add(position, 1);
						notifyDataSetChanged();
					}
				}
			}
		});
		return convertView;
		
	}
	
	public class ViewHolder{
		ImageView taskIcon;
		TextView taskDetailed;
		TextView taskName;
		Button button;
	}
	
}
