/*
 * Stores friend-invite records in one SQLite table. saveMessage inserts a row and writes the new
 * row id back onto the message; getMessagesList reads one account's rows newest first;
 * deleteMessage removes rows by the other account. Status is stored as the enum's ordinal, so the
 * order of the InviteMesageStatus constants is part of the stored data.
 */
package com.pridatec.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pridatec.im.vo.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友邀请记录的本地存储
 */
public class InviteMessgeDao {
	static final String DB_NAME = "im_invite.db";
	static final String TABLE_NAME = "new_friends_msgs";
	static final String COLUMN_NAME_ID = "id";
	static final String COLUMN_NAME_FROM = "username";
	static final String COLUMN_NAME_TIME = "time";
	static final String COLUMN_NAME_REASON = "reason";
	static final String COLUMN_NAME_STATUS = "status";
	static final String COLUMN_NAME_MYPHONE = "myphone";

	private final DbHelper helper;

	public InviteMessgeDao(Context context) {
		// The application context is used, so the helper does not keep a reference to an activity.
		helper = new DbHelper(context.getApplicationContext());
	}

	/**
	 * 保存一条邀请记录，返回记录 id
	 */
	public long saveMessage(InviteMessage message) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_FROM, message.getFrom());
		values.put(COLUMN_NAME_TIME, message.getTime());
		values.put(COLUMN_NAME_REASON, message.getReason());
		// A null status is stored as -1, which getMessagesList treats as out of range and leaves
		// unset.
		values.put(COLUMN_NAME_STATUS, message.getStatus() == null ? -1 : message.getStatus().ordinal());
		values.put(COLUMN_NAME_MYPHONE, message.getMyPhone());
		long id = db.insert(TABLE_NAME, null, values);
		// insert returns -1 on failure, and that value is then written as the message's id.
		message.setId((int) id);
		return id;
	}

	/**
	 * 删除某个账号发来的/发给某个账号的邀请记录
	 */
	public void deleteMessage(String from) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deletes every row whose username column matches, not a single record.
		db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[] { from });
	}

	/**
	 * 当前账号的全部邀请记录，新的在前
	 */
	public List<InviteMessage> getMessagesList(String myPhone) {
		List<InviteMessage> list = new ArrayList<InviteMessage>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, null, COLUMN_NAME_MYPHONE + " = ?", new String[] { myPhone }, null, null,
				COLUMN_NAME_TIME + " desc");
		try {
			while (cursor.moveToNext()) {
				InviteMessage msg = new InviteMessage();
				msg.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID)));
				msg.setFrom(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FROM)));
				msg.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_TIME)));
				msg.setReason(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_REASON)));
				int status = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_STATUS));
				// Only ordinals within the enum's range are mapped. -1, or a value past the last
				// constant, leaves the status null.
				if (status >= 0 && status < InviteMessage.InviteMesageStatus.values().length) {
					msg.setStatus(InviteMessage.InviteMesageStatus.values()[status]);
				}
				msg.setMyPhone(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_MYPHONE)));
				list.add(msg);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private static class DbHelper extends SQLiteOpenHelper {
		DbHelper(Context context) {
			// Version 1 with an empty onUpgrade: the schema comes only from onCreate, which runs
			// when the database file is first created.
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ COLUMN_NAME_FROM + " TEXT, " + COLUMN_NAME_TIME + " INTEGER, " + COLUMN_NAME_REASON + " TEXT, "
					+ COLUMN_NAME_STATUS + " INTEGER, " + COLUMN_NAME_MYPHONE + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
