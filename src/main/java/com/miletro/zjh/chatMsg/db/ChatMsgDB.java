/*
 * Stores friend chat messages in one SQLite table through SQLiteOpenHelper, which opens the
 * database on each call. Incoming messages are stored unread, and the player's own messages are
 * stored as read with self 1. Reads return one friend's rows in insertion order, while the
 * counters and updateIsRead work on the isread column. A schema version change drops the table, so
 * all history is lost.
 */
package com.miletro.zjh.chatMsg.db;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 好友聊天消息库：每条消息记对方 uid、内容、时间、是否已读（0 未读 / 1 已读）、是否自己发的（self 1）
 */
public class ChatMsgDB extends SQLiteOpenHelper {
	private static final String DB_NAME = "chat_msg.db";
	private static final String TABLE = "chat_msg";

	public ChatMsgDB(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// self defaults to 0, so rows written by addmsg count as the friend's messages.
		db.execSQL("create table " + TABLE
				+ "(_id integer PRIMARY KEY autoincrement, uid integer, msg text, dateline text, isread integer,"
				+ " self integer default 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/** 收到消息，时间取当前时间 */
	public void addmsg(int uid, String msg) {
		// Formats the current local time as yyyy-MM-dd HH:mm:ss text; row order never uses this
		// text, only _id.
		addmsg(uid, msg, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	/** 收到消息（离线消息带服务器时间） */
	public void addmsg(int uid, String msg, String dateline) {
		ContentValues cv = new ContentValues();
		cv.put("uid", uid);
		cv.put("msg", msg);
		cv.put("dateline", dateline);
		cv.put("isread", 0);
		getWritableDatabase().insert(TABLE, null, cv);
	}

	/** 自己发给好友的消息，记为已读 */
	public void addSelfMsg(int uid, String msg) {
		ContentValues cv = new ContentValues();
		cv.put("uid", uid);
		cv.put("msg", msg);
		cv.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		cv.put("isread", 1);
		cv.put("self", 1);
		getWritableDatabase().insert(TABLE, null, cv);
	}

	/** 与某好友的聊天记录，按先后：{msg, dateline, self} */
	public ArrayList<String[]> getMsgs(int uid) {
		ArrayList<String[]> msgs = new ArrayList<String[]>();
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "msg", "dateline", "self" }, "uid=?",
				new String[] { String.valueOf(uid) }, null, null, "_id");
		while (c.moveToNext()) {
			// SQLite returns the integer self column here as text, "1" or "0", which ChatActivity
			// compares as a string.
			msgs.add(new String[] { c.getString(0), c.getString(1), c.getString(2) });
		}
		c.close();
		return msgs;
	}

	/** 全部好友中已读状态为 isread 的消息数 */
	public long getIsReadCount(int isread) {
		// Called with 0, this gives the total number of unread messages over all friends.
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "isread=?",
				new String[] { String.valueOf(isread) });
	}

	/** 某好友已读状态为 isread 的消息数 */
	public long getNotReadCount(int isread, int uid) {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "isread=? and uid=?",
				new String[] { String.valueOf(isread), String.valueOf(uid) });
	}

	/** 把某好友的消息都置为 isread */
	public void updateIsRead(int isread, int uid) {
		ContentValues cv = new ContentValues();
		cv.put("isread", isread);
		// Covers every row for that friend, including the player's own messages.
		getWritableDatabase().update(TABLE, cv, "uid=?", new String[] { String.valueOf(uid) });
	}
}
