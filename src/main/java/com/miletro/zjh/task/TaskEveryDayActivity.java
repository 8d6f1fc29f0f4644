/*
 * Tracks eight daily tasks and shows them in a list with their progress. Per-task state values and
 * per-task counters live in the task store behind TaskSystemActivity.getTaskValue and taskPut.
 * onCreate zeroes the counters when the stored year or day-of-year is behind today's, then builds
 * the list. Game code reports each finished game through setDayTask, which bumps the matching
 * counters. When a counter reaches its target, the matching setDayN call writes that task's state,
 * and startTask acts on the state the user tapped.
 */
package com.miletro.zjh.task;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.Time;
import android.widget.ListView;

import com.miletro.zjh.ActBaseTask;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.TasksAdapter;
import com.miletro.zjh.recode.SystemMsgRecode;
import com.miletro.zjh.utils.FastInRoom;
import com.tortator.GameApp;

import java.util.ArrayList;

public class TaskEveryDayActivity extends Activity {
	/**
	 * Taken from GameApp's current activity in init, so that activity must be an ActBaseTask;
	 * startTask uses it to ask for a day-task reward.
	 */
	public static ActBaseTask actBaseTask;
	
	ListView listView;

	String taskDetailed[];
	String taskItemNames[];
	int taskIcon[];
	
	/**
	 * Progress labels such as "5/20", one per task; rebuilt as a new array by getTaskFinish.
	 */
	static String taskGo[];
	
	public static TasksAdapter adapter;

	/**
	 * One state per task, index i holding the value stored under DAY_(i+1); -1 when nothing is
	 * stored yet. Shared statically, and handed to the adapter as the same list object.
	 */
	public static ArrayList<Integer> dayStateFlages = new ArrayList<Integer>();

	static final public String YEAR = "year";
	static final public String DAY = "day";

	static final public String DAY_1 = "day_1";
	static final public String DAY_2 = "day_2";
	static final public String DAY_3 = "day_3";
	static final public String DAY_4 = "day_4";
	static final public String DAY_5 = "day_5";
	static final public String DAY_6 = "day_6";
	static final public String DAY_7 = "day_7";
	static final public String DAY_8 = "day_8";
	/**
	 * Passed unchanged to TasksAdapter.
	 */
	static final public int DAY_FLAGE = 2;
	
	static final public  String LAST_IS_WIN = "last_is_win";
	/**
	 * Counter keys for the eight tasks, in the same order as DAY_1 to DAY_8 and the labels built
	 * in getTaskFinish.
	 */
	static final public String DAY_WIN_1 = "day_win_1_";
	static final public String DAY_WIN_2 = "day_win_2_";
	static final public String DAY_WIN_3 = "day_win_3_";
	static final public String DAY_WIN_4 = "day_win_4_";
	static final public String DAY_WIN_5 = "day_win_5_";
	static final public String DAY_WIN_6 = "day_win_6_";
	static final public String DAY_WIN_7 = "day_win_7_";
	static final public String DAY_WIN_8 = "day_win_8_";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_task_everyday);
		Time t = new Time();
		t.setToNow();
		long year = t.year;
		long day = t.yearDay;

		// Reset the daily progress counters when a new day (or year) has started
		long oldYear = Long.parseLong(TaskSystemActivity.getTaskValue(YEAR, year + ""));
		long oldDay = Long.parseLong(TaskSystemActivity.getTaskValue(DAY, day + ""));
		// The year test comes first because day-of-year starts again from 0 in a new year: stored
		// day 364 with today's day 0 of the next year is caught here, not by the day test.
		if (year > oldYear) {
			TaskSystemActivity.taskPut(DAY_WIN_1, DAY_WIN_1 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_2, DAY_WIN_2 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_3, DAY_WIN_3 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_4, DAY_WIN_4 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_5, DAY_WIN_5 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_6, DAY_WIN_6 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_7, DAY_WIN_7 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_8, DAY_WIN_8 + "0");
		} else if (day > oldDay) {
			TaskSystemActivity.taskPut(DAY_WIN_1, DAY_WIN_1 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_2, DAY_WIN_2 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_3, DAY_WIN_3 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_4, DAY_WIN_4 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_5, DAY_WIN_5 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_6, DAY_WIN_6 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_7, DAY_WIN_7 + "0");
			TaskSystemActivity.taskPut(DAY_WIN_8, DAY_WIN_8 + "0");
		}
		// Today is written after the check, so a later onCreate on the same day leaves the
		// counters alone.
		TaskSystemActivity.taskPut(YEAR, year + "");
		TaskSystemActivity.taskPut(DAY, day + "");
		
		init();
	}
	
	protected void onResume() {
		super.onResume();
		// Rereads the states into the same list the adapter holds, so a state written while this
		// screen was hidden is picked up on return.
		getTaskstatus();
	}
	
	/**
	 * Acts on the tapped task's state. -1 closes this screen and calls FastInRoom.fastInRoom; 0
	 * asks actBaseTask for that task's reward and returns its result. Any other state does nothing
	 * and returns 0.
	 */
	public int startTask(int position) {
		int flage = 0;
		final int style = dayStateFlages.get(position);
		switch (style) {
		case -1:
			finish();
			FastInRoom.fastInRoom();
			break;
		case 0:
			flage = actBaseTask.getHttpDayTaskReward(position);
			break;
		}
		return flage;
	}
	
	public void init(){
		// Both lists must be filled before the adapter is built: getTaskFinish allocates taskGo,
		// which would still be null on the first run.
		getTaskstatus();
		getTaskFinish();
		actBaseTask = ((ActBaseTask) GameApp.instance().currentAct);
		
		final Resources resources = getResources();
		taskItemNames = resources.getStringArray(R.array.taskDayName);
		taskDetailed = resources.getStringArray(R.array.taskDayDetailed);
		// Icons in task order; this array, the two string arrays and the state list are all
		// indexed by list position.
		taskIcon = new int[]{R.drawable.task_day_1_icon,R.drawable.task_day_2_icon,R.drawable.task_day_3_icon
				,R.drawable.task_day_4_icon,R.drawable.task_day_5_icon,R.drawable.task_day_6_icon,R.drawable.task_day_7_icon
				,R.drawable.task_day_8_icon};
		
		listView = (ListView) findViewById(R.id.task_day_listview);
		listView.setAdapter(adapter = new TasksAdapter(dayStateFlages, this,
				taskItemNames, taskDetailed, taskGo, taskIcon, DAY_FLAGE));
	}
	

	static public void getTaskstatus() {
		// Cleared and refilled in place, so references held elsewhere, such as the adapter's, stay
		// valid.
		dayStateFlages.clear();
		dayStateFlages.add(Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_1, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_2, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_3, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_4, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_5, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_6, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_7, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_8, "-1")));
	}
	
	static public void getTaskFinish() {
		// Each denominator matches the target used by the setWinDayN method with the same number,
		// for example 20 in setWinDay1.
		taskGo = new String[8];
		taskGo[0] = TaskSystemActivity.getTaskValue(DAY_WIN_1, "0") + "/20";
		taskGo[1] = TaskSystemActivity.getTaskValue(DAY_WIN_2, "0") + "/100";
		taskGo[2] = TaskSystemActivity.getTaskValue(DAY_WIN_3, "0") + "/3";
		taskGo[3] = TaskSystemActivity.getTaskValue(DAY_WIN_4, "0") + "/8";
		taskGo[4] = TaskSystemActivity.getTaskValue(DAY_WIN_5, "0") + "/10";
		taskGo[5] = TaskSystemActivity.getTaskValue(DAY_WIN_6, "0") + "/5";
		taskGo[6] = TaskSystemActivity.getTaskValue(DAY_WIN_7, "0") + "/5";
		taskGo[7] = TaskSystemActivity.getTaskValue(DAY_WIN_8, "0") + "/5";
	}
	
	/**
	 * Called once per finished game. Tasks 1 and 2 count every game; setLianXu handles tasks 3 and
	 * 4; pgroud 2 counts toward task 5. Only on a win, cardType 3, 1 or 2 counts toward task 8, 6
	 * or 7. Exceptions, such as a NumberFormatException from a stored value, are printed and the
	 * remaining steps are skipped.
	 */
	static public void setDayTask(int pgroud, int isWin, int cardType) {
		try {
			setWinDay1();
			setWinDay2();
			setLianXu(isWin);
			if (pgroud == 2)
				setWinDay5();
			if (isWin == 1) {
				if (cardType == 3)
					setWinDay8();
				else if (cardType == 1)
					setWinDay6();
				else if (cardType == 2)
					setWinDay7();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * With 18 stored, 19 is below 20 and 19 is written. With 19 stored, 20 is not below 20, so
	 * setDay1 runs and the counter is not written, leaving 19. The other setWinDayN methods follow
	 * the same pattern with their own targets.
	 */
	public static void setWinDay1() {
		String number = TaskSystemActivity.getTaskValue(DAY_WIN_1, "0");
		String value = "" + (Integer.parseInt(number) + 1);
		if((Integer.parseInt(number) + 1) < 20){
			TaskSystemActivity.taskPut(DAY_WIN_1, DAY_WIN_1 + value);
		}else{
			setDay1();
		}
	}
	
	public static void setWinDay2() {
		String number = TaskSystemActivity.getTaskValue(DAY_WIN_2, "0");
		String value = "" + (Integer.parseInt(number) + 1);
		if((Integer.parseInt(number) + 1) < 100){
			TaskSystemActivity.taskPut(DAY_WIN_2, DAY_WIN_2 + value);
		}else{
			setDay2();
		}
	}

	/**
	 * On a win, LAST_IS_WIN is set before it is read, then tasks 3 and 4 are counted. On a loss,
	 * LAST_IS_WIN and the task 3 counter are both set to "0".
	 */
	private static void setLianXu(int isWin) {
		try {
			if (isWin == 1) {
				TaskSystemActivity.taskPut(LAST_IS_WIN, "1");
				if (TaskSystemActivity.getTaskValue(LAST_IS_WIN, "0").equals("1")) {
					setWinDay3();
				}
				setWinDay4();
			} else {
				TaskSystemActivity.taskPut(LAST_IS_WIN,"0");
				TaskSystemActivity.taskPut(DAY_WIN_3,"0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setWinDay3() {
		String number = TaskSystemActivity.getTaskValue(DAY_WIN_3, "0");
		String value = "" + (Integer.parseInt(number) + 1);
		if((Integer.parseInt(number) + 1) < 3){
			TaskSystemActivity.taskPut(DAY_WIN_3, DAY_WIN_3 + value);
		}else{
			setDay3();
		}
	}
	
	public static void setWinDay4() {
		String number = TaskSystemActivity.getTaskValue(DAY_WIN_4, "0");
		String value = "" + (Integer.parseInt(number) + 1);
		if((Integer.parseInt(number) + 1) < 8){
			TaskSystemActivity.taskPut(DAY_WIN_4, DAY_WIN_4 + value);
		}else{
			setDay4();
		}
	}
	
	public static void setWinDay5() {
		String number = TaskSystemActivity.getTaskValue(DAY_WIN_5, "0");
		String value = "" + (Integer.parseInt(number) + 1);
		if((Integer.parseInt(number) + 1) < 10){
			TaskSystemActivity.taskPut(DAY_WIN_5, DAY_WIN_5 + value);
		}else{
			setDay5();
		}
	}
	
	/**
	 * The only setWinDayN method that catches its own exceptions, so a bad stored value for task 6
	 * is printed here and does not reach setDayTask's handler.
	 */
	public static void setWinDay6() {
		try {
			String number = TaskSystemActivity.getTaskValue(DAY_WIN_6, "0");
			String value = "" + (Integer.parseInt(number) + 1);
			if((Integer.parseInt(number) + 1) < 5){
				TaskSystemActivity.taskPut(DAY_WIN_6, DAY_WIN_6 + value);
			}else{
				setDay6();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setWinDay7() {
		String number = TaskSystemActivity.getTaskValue(DAY_WIN_7, "0");
		String value = "" + (Integer.parseInt(number) + 1);
		if((Integer.parseInt(number) + 1) < 5){
			TaskSystemActivity.taskPut(DAY_WIN_7, DAY_WIN_7 + value);
		}else{
			setDay7();
		}
	}
	
	public static void setWinDay8() {
		String number = TaskSystemActivity.getTaskValue(DAY_WIN_8, "0");
		String value = "" + (Integer.parseInt(number) + 1);
		if((Integer.parseInt(number) + 1) < 5){
			TaskSystemActivity.taskPut(DAY_WIN_8, DAY_WIN_8 + value);
		}else{
			setDay8();
		}
	}
	
	/**
	 * The completion message is posted only when the stored state is neither 0 nor 1, for example
	 * the -1 default of a key never written. The state is then written with a value ending in
	 * "_0", the form used by all eight setDayN methods.
	 */
	static public void setDay1(){
		int i = Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_1, "-1"));
		if(i != 0 && i != 1)
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.onetask_succ));
		TaskSystemActivity.taskPut(DAY_1, DAY_1 + "_" + "0");
	}
	
	static public void setDay2(){
		int i = Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_2, "-1"));
		if(i != 0 && i != 1)
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.onetask_succ));
		TaskSystemActivity.taskPut(DAY_2, DAY_2 + "_" + "0");
	}
	
	static public void setDay3(){
		int i = Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_3, "-1"));
		if(i != 0 && i != 1)
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.onetask_succ));
		TaskSystemActivity.taskPut(DAY_3, DAY_3 + "_" + "0");
	}
	
	static public void setDay4(){
		int i = Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_4, "-1"));
		if(i != 0 && i != 1)
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.onetask_succ));
		TaskSystemActivity.taskPut(DAY_4, DAY_4 + "_" + "0");
	}
	
	static public void setDay5(){
		int i = Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_5, "-1"));
		if(i != 0 && i != 1)
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.onetask_succ));
		TaskSystemActivity.taskPut(DAY_5, DAY_5 + "_" + "0");
	}
	
	static public void setDay6(){
		int i = Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_6, "-1"));
		if(i != 0 && i != 1)
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.onetask_succ));
		TaskSystemActivity.taskPut(DAY_6, DAY_6 + "_" + "0");
	}
	
	static public void setDay7(){
		int i = Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_7, "-1"));
		if(i != 0 && i != 1)
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.onetask_succ));
		TaskSystemActivity.taskPut(DAY_7, DAY_7 + "_" + "0");
	}
	
	static public void setDay8(){
		int i = Integer.parseInt(TaskSystemActivity.getTaskValue(DAY_8, "-1"));
		if(i != 0 && i != 1)
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.onetask_succ));
		TaskSystemActivity.taskPut(DAY_8, DAY_8 + "_" + "0");
	}
	
	/**
	 * Writes task 1's state with a value ending in "_1"; a state of 1 keeps setDay1 from posting
	 * its message again. setDayOver2 to setDayOver8 do the same for their own tasks.
	 */
	static public void setDayOver1(){
		TaskSystemActivity.taskPut(DAY_1, DAY_1 + "_" + "1");
	}
	
	static public void setDayOver2(){
		TaskSystemActivity.taskPut(DAY_2, DAY_2 + "_" + "1");
	}
	
	static public void setDayOver3(){
		TaskSystemActivity.taskPut(DAY_3, DAY_3 + "_" + "1");
	}
	
	static public void setDayOver4(){
		TaskSystemActivity.taskPut(DAY_4, DAY_4 + "_" + "1");
	}
	
	static public void setDayOver5(){
		TaskSystemActivity.taskPut(DAY_5, DAY_5 + "_" + "1");
	}
	
	static public void setDayOver6(){
		TaskSystemActivity.taskPut(DAY_6, DAY_6 + "_" + "1");
	}
	
	static public void setDayOver7(){
		TaskSystemActivity.taskPut(DAY_7, DAY_7 + "_" + "1");
	}
	
	static public void setDayOver8(){
		TaskSystemActivity.taskPut(DAY_8, DAY_8 + "_" + "1");
	}
}
