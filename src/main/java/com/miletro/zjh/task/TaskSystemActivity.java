/*
 * Shows the twelve system tasks in a list and keeps each task's status in the app's shared
 * preferences as encrypted text. Each status read back is -1 when nothing usable is stored, 0 once
 * the task is done, and 1 once its reward is claimed. getTaskstatus copies the twelve values, in
 * task order, into the static systemFlages list that the adapter also reads. The static setSystem
 * methods move a task from any other value to 0 and queue a completion message, while the
 * setSystemOver methods write 1. Taps go through startTask, which either opens the screen that
 * does the task or asks actBaseTask for the reward.
 */
package com.miletro.zjh.task;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;

import com.miletro.zjh.ActBaseTask;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.TasksAdapter;
import com.miletro.zjh.game.privateroom.PriRoomPop;
import com.miletro.zjh.pop.hall.MarketPop;
import com.miletro.zjh.pop.login.RegistBangPop;
import com.miletro.zjh.recode.SystemMsgRecode;
import com.miletro.zjh.utils.AESEncryptor;
import com.miletro.zjh.utils.FastInRoom;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;

public class TaskSystemActivity extends Activity {
	/**
	 * Status per task, index 0 for task 1 through index 11 for task 12. It is static and the
	 * adapter holds this same list, so it is refilled in place rather than replaced.
	 */
	public static ArrayList<Integer> systemFlages = new ArrayList<Integer>();
	public static final int SYSTEM_FLAGE = 1;// 系统任务标志
	public static final int EVERY_DAY_FLAGE = 2;
	ListView listView;
	String[] taskItemNames;
	String[] taskDetailed;
	String[] taskGo;
	int[] taskIcon;
	/**
	 * Taken from GameApp's current activity in onCreate, which must then be an ActBaseTask or the
	 * cast throws; startTask uses it to request rewards.
	 */
	public static ActBaseTask actBaseTask;
	/**
	 * Static so that getTaskstatus, called without an instance, can tell the list to redraw.
	 */
	public static TasksAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_system);
		actBaseTask = (ActBaseTask) GameApp.instance().currentAct;
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the statuses each time the screen returns, so tasks finished or claimed while
		// it was hidden show their new state.
		getTaskstatus();
	}

	private void init() {
		Resources res = getResources();
		taskItemNames = res.getStringArray(R.array.taskSysNames);
		taskDetailed = res.getStringArray(R.array.taskSysDetailed);
		taskGo = res.getStringArray(R.array.taskSysGo);
		// Twelve icons in task order; the three string arrays must line up with the same twelve
		// positions.
		taskIcon = new int[] { R.drawable.task_system_1_icon,
				R.drawable.task_system_2_icon, R.drawable.task_system_3_icon,
				R.drawable.task_system_4_icon, R.drawable.task_system_5_icon,
				R.drawable.task_system_6_icon, R.drawable.task_system_7_icon,
				R.drawable.task_system_8_icon, R.drawable.task_system_9_icon,
				R.drawable.task_system_10_icon, R.drawable.task_system_11_icon,
				R.drawable.task_system_12_icon };
		// Fills systemFlages before the adapter is built, so the list starts with the stored
		// statuses.
		getTaskstatus();
		listView = (ListView) findViewById(R.id.task_system_listview);
		listView.setAdapter(adapter = new TasksAdapter(
				TaskSystemActivity.systemFlages, this, taskItemNames,
				taskDetailed, taskGo, taskIcon, SYSTEM_FLAGE));
	}

	/**
	 * 开始任务就需要进行的操作：未开始则前往任务，待领取则领取奖励
	 */
	public int startTask(int position) {
		// Stays 0 unless a reward request is made. A status of -1 opens the task's screen, 0
		// passes back the result of getHttpSystemTaskReward, and a claimed 1 does nothing.
		int r = 0;
		int item = systemFlages.get(position);
		switch (item) {
		case -1:
			goTask(position);
			break;
		case 0:
			r = actBaseTask.getHttpSystemTaskReward(position);
			break;
		default:
			break;
		}
		return r;
	}

	public void goTask(int position) {
		// Position is zero based, so adding 1 gives the task number: position 0 is task 1. Every
		// case except 7 closes this screen first and then opens the matching page on the hall.
		// Task 7 only shows a toast and stays here, and tasks 2 and 3 both send the player into a
		// room.
		switch (position + 1) {
		case 1:
			// 设置头像
			finish();
			GameApp.instance().Hall.showSelfPic();
			break;
		case 2:
			// 参与游戏
			finish();
			FastInRoom.fastInRoom();
			break;
		case 3:
			finish();
			FastInRoom.fastInRoom();
			break;
		case 4:
			finish();
			new RegistBangPop(GameApp.instance().Hall, false).show();
			break;
		case 5:
			finish();
			ActMain.toDic(GameApp.instance().Hall, 21);
			break;
		case 6:
			finish();
			new MarketPop(GameApp.instance().Hall, 5).show();
			break;
		case 7:
			ToastUtil.showMessage(getResources().getString(R.string.sorry_function_notopen));
			break;
		case 8:
			finish();
			new PriRoomPop(GameApp.instance().Hall).show();
			break;
		case 9:
			finish();
			new MarketPop(GameApp.instance().Hall, 4).show();
			break;
		case 10:
			finish();
			new MarketPop(GameApp.instance().Hall, 2).show();
			break;
		case 11:
			finish();
			new MarketPop(GameApp.instance().Hall, 3).show();
			break;
		case 12:
			finish();
			new MarketPop(GameApp.instance().Hall, 0).show();
			break;
		default:
			break;
		}
	}

	// ---------------------系统任务进度变化,-----------------------------//

	public static void setSystem1() {
		// 1.--更换头像--系统任务1
		int s = Integer.parseInt(getTaskValue(system_1, "-1"));
		// The completion message is queued only on the first transition. When the task is already
		// at 0 or 1 it is not repeated, and a claimed 1 is kept.
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.head_task_succ));
		}
		// A claimed 1 is never written back to 0.
		if (s != 1) {
			taskPut(system_1, "system_1_0");
		}
	}

	public static void setSystem2() {
		// 2./赠送一束花--系统任务2
		int s = Integer.parseInt(getTaskValue(system_2, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources()
					.getString(R.string.sendflowers_task_succ));
		}
		if (s != 1) {
			taskPut(system_2, "system_2_0");
		}
	}

	public static void setSystem3() {
		// 3.累计5次后完成系统任务3
		try {
			// The counter is stored as the text System_friend_3_n, so getTaskValue returns n, with
			// 0 when nothing is stored.
			String c = getTaskValue(system_friend_3, "0");
			String value = String.valueOf(Integer.parseInt(c) + 1);
			// With a stored count of 3 this call stores 4. With 4 the sum is 5, so the counter
			// stays at 4 and task 3 is marked done; later calls land here again but queue no
			// second message, since the status is already 0 or 1.
			if (Integer.parseInt(c) + 1 < 5) {
				taskPut(system_friend_3, "System_friend_3_" + value);
			} else {
				int s = Integer.parseInt(getTaskValue(system_3, "-1"));
				if (s != 0 && s != 1) {
					SystemMsgRecode.Put(
									GameApp.instance().getResources().getString(
											R.string.tasksucc1));
				}
				if (s != 1) {
					taskPut(system_3, "system_3_0");
				}
				// 任务完成
			}
		} catch (Exception e1) {
			// A parse or read failure is printed and the call returns with nothing changed.
			e1.printStackTrace();
		}
	}

	public static void setSystem4() {
		int s = Integer.parseInt(getTaskValue(system_4, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(
							GameApp.instance().getResources().getString(
									R.string.tasksucc2));
		}
		if (s != 1) {
			taskPut(system_4, "system_4_0");
		}
	}

	public static void setSystem4_2() {
		// 不提示消息，直接完成系统任务4
		if (Integer.parseInt(getTaskValue(system_4, "-1")) != 1) {
			taskPut(system_4, "system_4_0");
		}
	}

	public static void setSystem5() {
		int s = Integer.parseInt(getTaskValue(system_5, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(
							GameApp.instance().getResources().getString(
									R.string.tasksucc3));
		}
		if (s != 1) {
			taskPut(system_5, "system_5_0");
		}
	}

	public static void setSystem6() {
		int s = Integer.parseInt(getTaskValue(system_6, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(
							GameApp.instance().getResources().getString(
									R.string.tasksucc4));
		}
		if (s != 1) {
			taskPut(system_6, "system_6_0");
		}
	}

	public static void setSystem7() {
		int s = Integer.parseInt(getTaskValue(system_7, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(
							GameApp.instance().getResources().getString(
									R.string.tasksucc5));
		}
		if (s != 1) {
			taskPut(system_7, "system_7_0");
		}
	}

	public static void setSystem8() {
		int s = Integer.parseInt(getTaskValue(system_8, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(
							GameApp.instance().getResources().getString(
									R.string.tasksucc6));
		}
		if (s != 1) {
			taskPut(system_8, "system_8_0");
		}
	}

	public static void setSystem9() {
		int s = Integer.parseInt(getTaskValue(system_9, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(
							GameApp.instance().getResources().getString(
									R.string.tasksucc7));
		}
		if (s != 1) {
			taskPut(system_9, "system_9_0");
		}
	}

	public static void setSystem10() {
		int s = Integer.parseInt(getTaskValue(system_10, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(
							GameApp.instance().getResources().getString(
									R.string.tasksucc8));
		}
		if (s != 1) {
			taskPut(system_10, "system_10_0");
		}
		// 同时完成系统任务12
		setSystem12();
	}

	public static void setSystem11() {
		int s = Integer.parseInt(getTaskValue(system_11, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.tasksucc9));
		}
		if (s != 1) {
			taskPut(system_11, "system_11_0");
		}
	}

	/**
	 * Also reached through setSystem10, so task 12 reaches 0 whenever task 10 does, with its own
	 * message if it was not already 0 or 1.
	 */
	public static void setSystem12() {
		int s = Integer.parseInt(getTaskValue(system_12, "-1"));
		if (s != 0 && s != 1) {
			SystemMsgRecode.Put(
							GameApp.instance().getResources().getString(
									R.string.tasksucc10));
		}
		if (s != 1) {
			taskPut(system_12, "system_12_0");
		}
	}

	// --------------------------系统任务进度变化over------------------//
	public static void setSystemOver1() {
		// Marks the reward as claimed. After this, the setSystem calls for the task leave it
		// untouched and startTask ignores taps on it.
		taskPut(system_1, "system_1_1");
	}

	public static void setSystemOver2() {
		taskPut(system_2, "system_2_1");
	}

	public static void setSystemOver3() {
		taskPut(system_3, "system_3_1");
	}

	public static void setSystemOver4() {
		taskPut(system_4, "system_4_1");
	}

	public static void setSystemOver5() {
		taskPut(system_5, "system_5_1");
	}

	public static void setSystemOver6() {
		taskPut(system_6, "system_6_1");
	}

	public static void setSystemOver7() {
		taskPut(system_7, "system_7_1");
	}

	public static void setSystemOver8() {
		taskPut(system_8, "system_8_1");
	}

	public static void setSystemOver9() {
		taskPut(system_9, "system_9_1");
	}

	public static void setSystemOver10() {
		taskPut(system_10, "system_10_1");
	}

	public static void setSystemOver11() {
		taskPut(system_11, "system_11_1");
	}

	public static void setSystemOver12() {
		taskPut(system_12, "system_12_1");
	}

	public static void getTaskstatus() {
		// Cleared and refilled in place because the adapter holds this same list. The twelve adds
		// must keep the order that the icons and string arrays use.
		systemFlages.clear();
		systemFlages.add(Integer.parseInt(getTaskValue(system_1, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_2, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_3, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_4, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_5, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_6, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_7, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_8, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_9, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_10, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_11, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_12, "-1")));

		// Null until a screen has built its adapter; the list is still refreshed then, so the
		// statuses are ready for the next adapter.
		if (adapter != null) {
			adapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * Preference keys, one per task, plus a separate counter key for task 3.
	 */
	public static final String system_1 = "System_1";// //更换头像--系统任务1
	public static final String system_2 = "System_2";// 赠送一束花--系统任务2
	public static final String system_friend_3 = "System_friend_3";// 系统任务3的计数
	public static final String system_3 = "System_3";
	public static final String system_4 = "System_4";
	public static final String system_5 = "System_5";
	public static final String system_6 = "System_6";
	public static final String system_7 = "System_7";
	public static final String system_8 = "System_8";
	public static final String system_9 = "System_9";
	public static final String system_10 = "System_10";
	public static final String system_11 = "System_11";
	public static final String system_12 = "System_12";

	private static final String KEY = "<AES_KEY>";
	SharedPreferences sp;

	private static String encrypt(String value) throws Exception {
		// Values go through AESEncryptor with KEY before storage, so the preferences hold
		// encrypted text that decrypt turns back in getTaskValue.
		return AESEncryptor.encrypt(KEY, value);
	}

	/**
	 * 安全：解密
	 */
	private static String decrypt(String value) throws Exception {
		return AESEncryptor.decrypt(KEY, value);
	}

	public static String getTaskValue(String key, String mdefualt) {
		// Returns the default when the key is missing, when the stored string equals the default,
		// or when decryption throws.
		String value=GameApp.instance().sp.getString(key,mdefualt);
		if (!value.equals(mdefualt)) {
			try {
				String strYes = decrypt(value);
				// Keeps only the text after the last underscore: a stored system_3_0 yields 0, and
				// System_friend_3_4 yields 4.
				String revalue = strYes.substring(strYes.lastIndexOf("_") + 1);
				return revalue;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return mdefualt;
	}

	public static void taskPut(String name, String value) {
		SharedPreferences.Editor edit=GameApp.instance().sp.edit();
		try {
			// If encrypt throws, nothing is put, but commit still runs and the old stored value
			// stays.
			edit.putString(name, encrypt(value));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// commit writes synchronously, so the new status can be read back as soon as this returns.
		edit.commit();
	}

}
