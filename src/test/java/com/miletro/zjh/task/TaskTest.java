package com.miletro.zjh.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import com.miletro.zjh.ActBaseTask;
import com.miletro.zjh.HallEconomyTest;
import com.miletro.zjh.R;
import com.miletro.zjh.coin.drop.DropCoin;
import com.miletro.zjh.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest extends HallEconomyTest {

	/** A view of the task pages: each page is a task activity's own window (a root namespace of its own). */
	private View page(int id) {
		ViewPager pager = (ViewPager) run.top().findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View v = pager.getChildAt(i).findViewById(id);
			if (v != null)
				return v;
		}
		return null;
	}

	/** The button of a task row, scrolled into view. */
	private Button row(int listId, int position) {
		assertTrue(run.waitFor(() -> page(listId) != null && ((ListView) page(listId)).getChildCount() > 0, 5000));
		ListView list = (ListView) page(listId);
		list.setSelection(position);
		run.step();
		return (Button) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.task_btn_one);
	}

	private void openTasks() {
		click(R.id.main_task);
		assertTrue(run.waitFor(() -> run.top() instanceof ActBaseTask && page(R.id.task_system_listview) != null, 5000));
	}

	@Test
	public void claimASystemTaskReward() {
		toHall();
		TaskSystemActivity.setSystem9(); // as a tool bought in the shop does
		TaskSystemActivity.setSystem5();
		store(() -> me.tasksClaimed.add("1_1")); // the avatar task's reward was claimed before
		openTasks();
		assertEquals("已完成", row(R.id.task_system_listview, 0).getText().toString());
		assertEquals("去赠送", row(R.id.task_system_listview, 1).getText().toString());
		Button claim = row(R.id.task_system_listview, 8);
		assertEquals("领取", claim.getText().toString());
		int coins = SelfInfo.instance().coin;
		claim.performClick();
		assertTrue(run.waitFor(() -> destroyed.contains(DropCoin.class), 5000)); // the coins rained and it closed
		assertEquals(5000 + 3000, me.coins);
		assertEquals(coins + 3000, SelfInfo.instance().coin);
		assertEquals("1", TaskSystemActivity.getTaskValue(TaskSystemActivity.system_9, "-1"));
		assertTrue(waitShown("领取成功，金币已到账", 5000));
		assertEquals("已完成", row(R.id.task_system_listview, 8).getText().toString());

		// A reward claimed meanwhile elsewhere: refused, and its row stays to claim.
		store(() -> me.tasksClaimed.add("1_5"));
		row(R.id.task_system_listview, 4).performClick();
		assertTrue(waitShown("奖励已经领过了", 5000));
		assertEquals("领取", row(R.id.task_system_listview, 4).getText().toString());
	}

	@Test
	public void dayTaskRewardAndAGoButton() {
		toHall();
		TaskEveryDayActivity.setDay1(); // as the 20th game of the day does
		TaskEveryDayActivity.setDay3();
		openTasks();
		((RadioButton) run.top().findViewById(R.id.task_day)).setChecked(true);
		run.step();
		assertEquals("0/100", row(R.id.task_day_listview, 1).getText().toString());
		Button claim = row(R.id.task_day_listview, 0);
		assertEquals("领取", claim.getText().toString());
		claim.performClick();
		assertTrue(waitShown("领取成功，金币已到账", 5000));
		assertEquals(5000 + 2000, me.coins);
		assertEquals("1", TaskSystemActivity.getTaskValue(TaskEveryDayActivity.DAY_1, "-1"));
		assertTrue(me.tasksClaimed.contains("2_1_" + standin.Store.today()));
		assertEquals("已完成", row(R.id.task_day_listview, 0).getText().toString());
		store(() -> me.tasksClaimed.add("2_3_" + standin.Store.today()));
		row(R.id.task_day_listview, 2).performClick();
		assertTrue(waitShown("奖励已经领过了", 5000));
		assertEquals("领取", row(R.id.task_day_listview, 2).getText().toString());

		// "Become a noble" not done yet: its button leaves the tasks for the shop's VIP tab.
		((RadioButton) run.top().findViewById(R.id.task_system)).setChecked(true);
		run.step();
		Button go = row(R.id.task_system_listview, 9);
		assertEquals("去购买", go.getText().toString());
		go.performClick();
		assertTrue(run.waitFor(() -> run.top() == hall, 5000));
		assertTrue(view(R.id.shop_vip_view).isShown());
	}
}
