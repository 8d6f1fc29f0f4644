/*
 * Reads and updates rows of the task table through one shared writable database. instance() builds
 * the object once and opens the database through the DBHelper singleton with the application
 * context. Later calls reuse it until close() releases the database and clears the shared
 * reference, so the next instance() call opens it again. Each row is mapped to a TaskBean column
 * by column, using the names in TadkDBEntity.
 */
package com.miletro.zjh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortator.GameApp;

import java.util.HashMap;

public class TaskSqlDao {

	public static TaskSqlDao dao;

	private SQLiteDatabase database;

	public static TaskSqlDao instance() {
		if (dao == null) {
			dao = new TaskSqlDao();
			dao.open(GameApp.instance());
		}
		return dao;
	}

	private void open(Context ctx) {
		DBHelper dbHelper = DBHelper.getInstance(ctx);
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		if (database != null) {
			database.close();
			dao = null;
		}
	}

	/**
	 * 获取任务集合
	 */

	public HashMap<Integer, TaskBean> getTaskBeans() {
		// An empty table gives an empty map, because moveToFirst on no rows leaves the cursor
		// after the last row and the loop never runs.
		HashMap<Integer, TaskBean> downloadBeans = new HashMap<Integer, TaskBean>();
		Cursor mCursor = database.query(DBHelper.DBInfo.TABLE_DAY, null, null,
				null, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TaskBean tb = getTaskBeanFromCursor(mCursor);
				downloadBeans.put(tb.getTaskId(), tb);
				mCursor.moveToNext();
			}
			mCursor.close();
			return downloadBeans;
		}
		return null;
	}

	/**
	 * 按任务ID更新任务记录。
	 */
	public void updateTaskBean(TaskBean tb) {
		ContentValues cv = new ContentValues();
		cv.put(TadkDBEntity.TASK_ID, tb.getTaskId());
		cv.put(TadkDBEntity.DAY_DATE, tb.getTday());
		cv.put(TadkDBEntity.DAY_TIMES, tb.getTime());
		cv.put(TadkDBEntity.DAY_REWARD, tb.getReward());
		// Matches the row by task id. update only changes rows that already exist, so a task with
		// no row yet is not inserted and nothing changes.
		String whereCause = TadkDBEntity.TASK_ID + "='" + tb.getTaskId() + "'";
		database.update(DBHelper.DBInfo.TABLE_DAY, cv, whereCause, null);
	}

	private static TaskBean getTaskBeanFromCursor(Cursor mCursor) {
		TaskBean tb = new TaskBean();
		// getColumnIndexOrThrow throws when a column is missing, so this mapping depends on the
		// column names created in DBHelper.onCreate.
		tb.setTaskId(mCursor.getInt(mCursor
				.getColumnIndexOrThrow(TadkDBEntity.TASK_ID)));
		tb.setTday(mCursor.getInt(mCursor
				.getColumnIndexOrThrow(TadkDBEntity.DAY_DATE)));
		tb.setTime(mCursor.getInt(mCursor
				.getColumnIndexOrThrow(TadkDBEntity.DAY_TIMES)));
		tb.setReward(mCursor.getInt(mCursor
				.getColumnIndexOrThrow(TadkDBEntity.DAY_REWARD)));
		return tb;
	}

	/*
	 * 数据库字段.
	 */
	public static final class TadkDBEntity {
		// 任务ID
		public static final String TASK_ID = "task_id";
		// 日期.
		public static final String DAY_DATE = "tdate";
		// 次数.
		public static final String DAY_TIMES = "time";
		// 领取状态.
		public static final String DAY_REWARD = "reward";
	}

	// 领取状态取值
	public static final int REWARD_NO = 1, REWARD_CAN = 2, REWARD_ED = 3;

}
