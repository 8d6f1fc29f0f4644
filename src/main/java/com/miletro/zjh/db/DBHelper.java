/*
 * Creates and versions the SQLite database that holds one table of task rows keyed by task id,
 * each with a date, a count and a reward state. A single helper is created lazily and shared.
 * Upgrading drops the table and rebuilds it empty.
 */
package com.miletro.zjh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortator.util.FileUtils;

public class DBHelper extends SQLiteOpenHelper {

	private static DBHelper helper = null;
	/**
	 * Raising this value makes onUpgrade run on the next open, which drops every stored task row.
	 */
	private static int DB_VERSION = 4;

	private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {

		super(context, name, factory, version);
	}

	public static DBHelper getInstance(Context ctx) {
		if (helper == null) {
			helper = new DBHelper(ctx, DBInfo.DB_NAME, null, DB_VERSION);
		}
		return helper;
	}

	public void onCreate(SQLiteDatabase db) {

		db.execSQL("create table "
				+ DBInfo.TABLE_DAY
				+ "(task_id integer PRIMARY KEY,tdate integer, time integer,reward integer)");

		int tdate = FileUtils.getCurrTime();

		String  s = ","+tdate+",0,0";
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + DBInfo.TABLE_DAY);
		onCreate(db);
	}

	public static class DBInfo {
		private static final String DB_NAME = "zjh.db";// 数据库名称
		// table
		public static final String TABLE_DAY = "table_day";// 信息表

	}
}
