/*
 * Keeps one shared SQLiteOpenHelper for the app's local database file and gives the rest of the
 * app typed read and write calls on its tables. onCreate builds the tables when the file is first
 * made, then runs two asset scripts that fill the area table and the dictionary table. Most public
 * methods take a SQLiteDatabase from the caller and follow one pattern: open a transaction, look a
 * row up by the current account's uid plus a peer key, then insert or update it, and mark the
 * transaction successful at the end of the try block so that a thrown exception rolls the writes
 * back. Apart from the id columns of the two chat record tables, the tables carry no keys, so this
 * look-up-then-write step is what keeps one row per key. The area and dictionary methods instead
 * open the helper's own writable database through getWritableDatabase.
 */
package com.brameria.hhylyh.framework.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.brameria.hhylyh.chat.bean.BoxinItem;
import com.brameria.hhylyh.chat.bean.ChatMsgEntity;
import com.brameria.hhylyh.chat.bean.VerificationMessage;
import com.brameria.hhylyh.login.bean.City;
import com.brameria.hhylyh.login.bean.County;
import com.brameria.hhylyh.login.bean.DictionaryTable;
import com.brameria.hhylyh.login.bean.Province;
import com.brameria.hhylyh.mainc_community.bean.TopicBean;
import com.brameria.hhylyh.util.DebugUtils;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLiteOpenHelper calls onCreate the first time the file is opened and onUpgrade when the stored
 * version is lower than DB_VERSION. The constructor is private, so outside code can only get a
 * helper through getInstance.
 */
public class AppDataBaseHelper extends SQLiteOpenHelper {

	/**
	 * File name given to SQLiteOpenHelper, which places it in the app's database directory. Every
	 * table created below lives in this one file, and DB_VERSION is the number the helper compares
	 * with the version stored in it.
	 */
	private static final String DB_NAME = "hhylyh.db";
	/**
	 * 数据库版本
	 */
	private static final int DB_VERSION = 1;
	public static final String FRIEND_RELATION_1 = "1";
	public static final String FRIEND_RELATION_2 = "2";
	public static final String FRIEND_RELATION_3 = "3";
	public static final String FRIEND_RELATION_0 = "0";
	public static final String FRIEND_RELATION_NAGATIVE = "-1";
	/**
	 * Kept so that onCreate can open the two SQL scripts from the assets. It is the context passed
	 * on the first getInstance call.
	 */
	private Context mContext;
	/**
	 * Lazily created shared instance. No code here resets it, so once it is set, later getInstance
	 * calls get the same helper back whatever context they pass.
	 */
	private static AppDataBaseHelper dbOpenHelper;
	private AppDataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
	}
	/**
	 * Because the method is synchronized, the null check and the construction act as one step, so
	 * two threads calling at once still share one helper. Construction only records the name,
	 * version and context; the file itself is opened later by getWritableDatabase or by the
	 * caller.
	 */
	public synchronized static AppDataBaseHelper getInstance(Context context) {
		
		if(dbOpenHelper == null){
			dbOpenHelper = new AppDataBaseHelper(context);
		}
		return dbOpenHelper;
		
	}
	
	/**
	 * Runs inside the transaction SQLiteOpenHelper opens for first creation. Every statement uses
	 * "if not exists", so running it against existing tables adds nothing. The area script runs
	 * only after publicarea exists, and the dictionary script only after the dictionary table
	 * exists.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// friend_info has no key column. The methods below find a friend's row by the pair uid and
		// friend_id, where uid is the account passed in by the caller. unreadMsgCount is the only
		// INTEGER column and is compared with > 0 when unread maps are built.
		db.execSQL("create table if not exists friend_info(friend_id TEXT,uid TEXT,nickname TEXT,jid TEXT,mood TEXT,imageUrl TEXT,isSended TEXT,unreadMsgCount INTEGER,lastChatTime TEXT,group_name TEXT,groupType TEXT,bigtype TEXT,devType TEXT)");
		// group_info rows are found by group_name plus uid in the unread and last-time methods,
		// but by friend_id plus uid in getGroupBoxinList. A row therefore needs both columns
		// filled to be seen by both kinds of lookup.
		db.execSQL("create table if not exists group_info(group_name TEXT,friend_id TEXT,uid TEXT,unreadMsgCount INTEGER,lastChatTime TEXT)");
		// One row per roomjid and uid is kept by saveGroupInfo3 and read back by
		// GetGroupInfo3ByRoomjid.
		db.execSQL("create table if not exists group_info3(group_name TEXT,roomjid TEXT,uid TEXT,accountid TEXT,content TEXT," +
				"id TEXT,pv TEXT," +
				"type TEXT,createtime TEXT)");
		// The autoincrement id is what saveChatRecordInfo returns and what
		// deleteChatRecordInfoById takes. getChatMsgEntityListFromDB copies it into each entity as
		// its database id.
		db.execSQL("create table if not exists chat_record(id INTEGER PRIMARY KEY "
				+ "autoincrement, uid TEXT,friend_id TEXT,msgType TEXT,msgTime TEXT,mineMsg TEXT,friendMsg TEXT,"
				+ "isComeMsg TEXT,nativePath TEXT,saveTime TEXT,voiceTime TEXT,isnursecard TEXT,nurseid TEXT,nursemobile TEXT,nursephotourl TEXT,nursenickname TEXT" +
				")");
		
		// Same message columns as chat_record plus group_name, group_id and group_jid. friend_id
		// is read two ways: getGroupBoxinList groups rows by it, and
		// getGroupChatMsgEntityListFromDB looks up an avatar with it.
		db.execSQL("create table if not exists group_chat_record(id INTEGER PRIMARY KEY "
				+ "autoincrement, group_name TEXT,group_id TEXT,group_jid TEXT,uid TEXT,friend_id TEXT,msgType TEXT,msgTime TEXT,mineMsg TEXT,friendMsg TEXT,"
				+ "isComeMsg TEXT,nativePath TEXT,saveTime TEXT,voiceTime TEXT" +
				")");
		
		// isAgree holds the request state as text. Rows with "0" are the ones
		// getUnreadVerificationCount counts, and getVerificationIsAgreeStatus returns the stored
		// value or "-1".
		db.execSQL("create table if not exists verification_message(uid TEXT,friend_id TEXT,jid TEXT,saveTime TEXT,isAgree TEXT)");
		// Rows are kept one per id and uid by saveSearchFriendInfo. getSearchFriendIds reverses
		// the lookup and lists the uid values stored for an id.
		db.execSQL("create table if not exists search_friend(id TEXT,uid TEXT,name TEXT,image TEXT,distance TEXT,phone TEXT,organization TEXT,duty TEXT,isfriend TEXT)");
		// One settings row per uid and friend_id, written by saveSingleChatSetting with every
		// column overwritten on each call.
		db.execSQL("create table if not exists chatsetting_table(uid TEXT,friend_id TEXT ,friend_name TEXT," +
				"iszhiding TEXT," +
				"ismiandarao TEXT," +
				"chatimages TEXT," +
				"backgroundimage TEXT)");
		// One settings row per uid and gJid, written by saveGroupChatSetting with every column
		// overwritten on each call.
		db.execSQL("create table if not exists groupchatsetting_table(uid TEXT,gJid TEXT ,gname TEXT," +
				"giszhiding TEXT," +
				"gismiandarao TEXT," +
				"gchatimages TEXT," +
				"gbackgroundimage TEXT," +
				"gmynockname TEXT," +
				"gshownumbernickname TEXT," +
				"gsavetofriendlist TEXT," +
				"gmaxnumbers TEXT)");
		db.execSQL("create table if not exists familyinfo_table(family_id TEXT, admin_id TEXT,f_nick_name TEXT, version TEXT,family_name TEXT, wifi_mac TEXT, create_tiem TEXT)");
		db.execSQL("create table if not exists family_users_table(family_id TEXT, birthday TEXT, education TEXT, height TEXT, job TEXT, native_place TEXT,nick_name TEXT, note TEXT, right TEXT, _set TEXT, status TEXT, user_id TEXT, user_name TEXT, weight TEXT)");
		// Device rows are matched by dev_id, by user_id, or by both. last_cmd is read by
		// getFieldByUserId, and last_status is written by modifyFamilyDeviceStatus.
		db.execSQL("create table if not exists family_device_table(family_id TEXT, user_id TEXT, dev_id TEXT, dev_name TEXT, big_type TEXT, dev_type TEXT, infra_name TEXT, brand TEXT, last_cmd TEXT, last_status TEXT, extend_field1 TEXT, extend_field2 TEXT, extend_field3 TEXT)");
		db.execSQL("create table if not exists family_position_table(family_id TEXT, city TEXT, up_time TEXT, fence TEXT, area TEXT, wifi_mac TEXT, lat TEXT, lng TEXT)");
		// Kept one row per group_id and uid by saveGroupInfo2.
		db.execSQL("create table if not exists group_info2(group_id TEXT,group_jid TEXT,uid TEXT,group_nickname TEXT,group_maxnumber TEXT)");
		// One row per ssid, kept by saveWifi and read by getWifiPwd.
		db.execSQL("create table if not exists wifi_setting(ssid TEXT,pwd TEXT)");
		// NATION, OrganizationType, OrganizationMarket and AREA each hold a single text value.
		// Their insert methods write only while the table is empty, and their getters read column
		// 0 of the first row.
		db.execSQL("create table if not exists NATION(nation_content TEXT)");
		db.execSQL("create table if not exists OrganizationType(organization_type TEXT)");
		db.execSQL("create table if not exists OrganizationMarket(organization_market TEXT)");
		db.execSQL("create table if not exists AREA(area_content TEXT)");
		// Rows are found by m_id and m_name together in saveChatDeviceMode.
		db.execSQL("create table if not exists mode_table(m_id TEXT,m_name TEXT,t_ids TEXT)");
		// Rows are found by t_id alone in saveChatDeviceTiming and deleteChatDeviceTiming.
		db.execSQL("create table if not exists timing_table(t_id TEXT,time TEXT,typemode TEXT,temperature TEXT," +
				"windspeed TEXT,winddirection TEXT,sustain TEXT,code TEXT,devtype TEXT,bigtype TEXT)");
		// Area rows: getProvince reads rows whose relevance_id is 0, and getCity and getCounty
		// read the rows whose relevance_id equals the id they are given.
		db.execSQL("create table if not exists publicarea(id INTEGER,code TEXT,name TEXT,relevance_id INTEGER,placeholder1 TEXT,placeholder2 TEXT,placeholder3 TEXT)");
		// Runs the area script now that publicarea exists. Its SQL and IO errors are logged and
		// swallowed inside the call, so onCreate goes on and still creates the dictionary table.
		executeAssetsSQL(db);
		// insertDictionary leaves id unset, so rows it adds hold NULL in id, and it binds null
		// into placeholder1.
		db.execSQL("create table if not exists dictionary(id INTEGER,cataid INTEGER,cataname TEXT,typeid INTEGER," +
				"typename TEXT,codeid TEXT,codevalue TEXT,placeholder1 TEXT,createtime TEXT,updatetime TEXT)");
//		先建表，再执行assets里的数据
		executeAssetsSQLDictionary(db);
	}

	/**
	 * 执行assets里面的sql语句到数据库
	 * @param db
	 */
	private void executeAssetsSQL(SQLiteDatabase db){
		
		
		// Each non-empty line of the asset runs as one whole statement, so the script must hold
		// one complete statement per line. A failing line throws out of the loop into the catch,
		// so the lines after it are skipped, while the lines already run stay in the creation
		// transaction.
		try {
			
			InputStream is = mContext.getAssets().open("bas_tool__publicarea.sql");
			// InputStreamReader without a charset uses the platform default, which is UTF-8 on
			// Android, so the script's text is decoded as UTF-8.
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while((line = in.readLine()) != null){
				// TextUtils.isEmpty skips only null or zero-length lines; a line of spaces still
				// reaches execSQL.
				if(!TextUtils.isEmpty(line)){
						db.execSQL(line);
				}
			}
			in.close();
			is.close();
			
		} catch (SQLException e) {
			LogUtil.log(e.getMessage());
		}catch (IOException e2) {
			LogUtil.log(e2.getMessage());
		}
	}
	/**
	 * 执行assets里面的DictionarySql语句到数据库(字典表用)
	 * @param db
	 */
	private void executeAssetsSQLDictionary(SQLiteDatabase db){
		
		
		try { 
			
			// Same line-by-line run as executeAssetsSQL, applied to the dictionary script after
			// the dictionary table exists. Its errors are logged the same way and do not stop
			// onCreate.
			InputStream is = mContext.getAssets().open("bas_tool_dictionary.sql");
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while((line = in.readLine()) != null){
				if(!TextUtils.isEmpty(line)){
					db.execSQL(line);
				}
			}
			in.close();
			is.close();
			
		} catch (SQLException e) {
			LogUtil.log(e.getMessage());
		}catch (IOException e2) {
			LogUtil.log(e2.getMessage());
		}
	}
	
	/**
	 * With nothing in the body, raising DB_VERSION makes SQLiteOpenHelper store the new version
	 * while leaving existing tables as they are. onCreate does not run again for an existing file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	private void updateTable_groupchat_record(SQLiteDatabase db,String tab_name,String dev_information){	
		try {
			db.beginTransaction();			
			String dev_field=dev_information.substring(0, dev_information.length()-1);
	    	String dev_field_new=dev_field;
	    	final String TEMP_TABLE_NAME=tab_name+"texp_temptable";
	    	db.execSQL("alter table "+tab_name+" rename to "+TEMP_TABLE_NAME);//重命名，
	    	db.execSQL("drop table if exists "+tab_name);
	    	//创建新表前要先删除以前的表
	    	db.execSQL("create table if not exists "+tab_name+"(id INTEGER PRIMARY KEY "
					+ "autoincrement, group_name TEXT,uid TEXT,friend_id TEXT,msgType TEXT,msgTime TEXT,mineMsg TEXT,friendMsg TEXT,"
					+ "isComeMsg TEXT,nativePath TEXT,saveTime TEXT,voiceTime TEXT,devType TEXT,devStatus TEXT" +
					")");
	    	dev_field_new+=",devType,devStatus";
	    	String sql = "insert into "+tab_name+" ("+dev_field_new+") select "+dev_field+"  from "+TEMP_TABLE_NAME;
	    	db.execSQL(sql);
	    	
	    	db.setTransactionSuccessful();
		}catch (Exception e) {
			
		}finally{
			db.endTransaction();
		}
	}
	
	protected String getColumnNames(SQLiteDatabase db,String tablename) {
		Cursor cursor = null;
		StringBuffer strBuff = null;
		try {
			cursor = db.rawQuery("PRAGMA table_info(" + tablename + ")", null);
			if (cursor != null) {
				final int idx = cursor.getColumnIndex("name");
				if (-1 == idx) {
					return null;
				}

				// The row count only sizes the buffer's starting capacity; the buffer grows as
				// names are appended.
				strBuff = new StringBuffer(cursor.getCount());
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					strBuff.append(cursor.getString(idx)).append(",");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return strBuff.toString();
	}
	
	/**
	 * 更新群信息
	 * @param db
	 * @param group_jid
	 * @param group_id
	 * @param openFireUid
	 * @param group_nickname
	 * @param group_maxnumber
	 */
	public void saveGroupInfo2(SQLiteDatabase db, String group_jid, String group_id,String openFireUid, 
			String group_nickname, String group_maxnumber) {
		// There is no catch here. An exception from the query or a write leaves through finally,
		// where endTransaction rolls back because setTransactionSuccessful was not reached, and
		// the caller then sees the exception.
		try {
			db.beginTransaction();
			
			Cursor cursor = db.rawQuery("select * from group_info2 where group_id = ? and uid = ?",new String[] { group_id, openFireUid });
			try {
				// 如果没有找到记录
				if (!cursor.moveToNext()) {
					// First row for this group_id and uid pair. Values bind in column order:
					// group_id, group_jid, uid, group_nickname, group_maxnumber.
					db.execSQL("insert into group_info2(group_id,group_jid,uid,group_nickname,group_maxnumber) values(?,?,?,?,?)",
							new Object[] { group_id,group_jid,openFireUid, group_nickname, group_maxnumber });
				} else {
					// 如果找到记录
					String update_sql = "update group_info2 SET group_nickname = ?,group_jid = ?,group_maxnumber = ? WHERE group_id = ? and uid = ?";
					// group_id and uid stay as the key; only the nickname, jid and max number are
					// replaced. The bind order follows the SET list first, then the WHERE list.
					db.execSQL(update_sql, new Object[] { group_nickname,group_jid,group_maxnumber,group_id,openFireUid });
				}

			} finally {
				cursor.close();
			}

			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}

	}
	
	
	/**
	 * 清空设备信息
	 * @param db
	 * @param family_id
	 * @param user_id
	 */
	public void clearFamilyDevices(SQLiteDatabase db,String family_id,String user_id) {
		// Deletes, in one short transaction, every family_device_table row whose user_id matches.
		db.beginTransaction();
		db.execSQL("delete from family_device_table where user_id=?", new String[]{user_id});
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	/**
	 * 根据设备id得到设备的last_cmd命令
	 * @param db
	 * @param family_id
	 * @param user_id
	 * @param dev_id
	 * @return
	 */
	public String[] getFieldByUserId(SQLiteDatabase db, String family_id, String user_id, String dev_id) {
		// One-slot array. Slot 0 stays null when no device row has this dev_id. The loop
		// overwrites it on each row, so when several rows match, the last row returned wins.
		String [] result = new String[1];
		Cursor cursor = null;
		try {
			// The filter is dev_id alone, so a matching device row under any user_id is read.
			cursor = db.rawQuery("select * from family_device_table where dev_id = ? ",
							new String[] { dev_id });
			
			while(cursor.moveToNext()) {
				String remark = cursor.getString(cursor.getColumnIndex("last_cmd"));
				result[0] = remark;
			}
		} finally {
		  if (cursor !=null) {
			  cursor.close();
		  }
			
		}
		return result;
	}
	
	/**
	 * 根据需求更新设备状态
	 * @param db
	 * @param family_id
	 * @param user_id
	 * @param dev_id
	 * @param status
	 */
	public void modifyFamilyDeviceStatus(SQLiteDatabase db, String family_id, String user_id, String dev_id, String status) {
		
		// The status check comes after the log call, so an empty status is still logged but
		// changes nothing in the table.
		LogUtil.e("修改设备状态 - deviceId : " + dev_id + "  deviceStatues : " + status);
		if(StringUtil.isNullOrEmpty(status))
			return;
		db.beginTransaction();
		try {
			
			// Only an existing row for this user_id and dev_id is changed. There is no insert
			// branch, so a device with no row is left as it is.
			Cursor cursor = db.rawQuery("select * from family_device_table where user_id = ? and dev_id = ?", new String[] { user_id, dev_id });
			try {
				// 如果找到记录
				if (cursor.moveToNext()) {
						String update_sql = "update family_device_table SET last_status = ? WHERE user_id = ? and dev_id = ?";
						db.execSQL(update_sql, new Object[] {status, user_id, dev_id});
				}
			} finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// Errors are printed and swallowed. endTransaction then rolls back, since the success
			// mark was skipped.
			e.printStackTrace();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
	}
	
	/**
	 * 群聊界面的聊天设置功能
	 * 
	 * @param db
	 * @param gJid
	 *            群组jid
	 * @param uid
	 *            自身jid
	 * @param gname
	 *            群组名称
	 * @param giszhiding
	 *            是否置顶
	 * @param gismiandarao
	 *            是否免打扰
	 */
	public void saveGroupChatSetting(SQLiteDatabase db, String gJid,
			String uid, String gname, String giszhiding, String gismiandarao,
			String gsavetofriendlist, String gshownumbernickname,
			String gchatimages, String gbackgroundimage,
			String gmaxnumbers, String gmynockname) {
		db.beginTransaction();
		// The joined text reads "uid = ?and gJid = ?". SQLite still splits ?, and and gJid into
		// separate tokens, so the filter is uid and gJid.
		Cursor cursor = db.rawQuery(
				"select * from groupchatsetting_table where uid = ?" +
				"and gJid = ?", new String[] { uid, gJid});
		try {
			// 如果没有找到记录
			if (!cursor.moveToNext()) {
					// Insert binds by position. The column list puts the last four as
					// gsavetofriendlist, gshownumbernickname, gmaxnumbers, gmynockname, which
					// differs from the parameter order, so any new column needs its ? and its
					// value at matching positions.
					db.execSQL(
							"insert into groupchatsetting_table(uid ,gJid  ,gname " +
							",giszhiding ,gismiandarao " +
							",gchatimages ,gbackgroundimage,gsavetofriendlist,gshownumbernickname,gmaxnumbers,gmynockname) values(?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { uid, gJid, gname,
									giszhiding, gismiandarao,
									gchatimages, gbackgroundimage,
									gsavetofriendlist, gshownumbernickname,
									gmaxnumbers, gmynockname
							});
			} else {
				// 如果找到记录
				String update_sql = "update groupchatsetting_table SET gname = ?," +
						"giszhiding = ?,gismiandarao = ?,gchatimages = ?,gbackgroundimage = ? " +
						",gsavetofriendlist= ?,gshownumbernickname= ?" +
						",gmaxnumbers= ?,gmynockname= ? WHERE gJid = ? and uid = ?";
				// Nine SET values come first, then gJid and uid for the WHERE clause. Every
				// setting is rewritten at once, so a caller passing null for one setting stores
				// NULL for it.
				db.execSQL(update_sql, new Object[] {gname, giszhiding,gismiandarao
						, gchatimages, gbackgroundimage,gsavetofriendlist,gshownumbernickname,
						gmaxnumbers,gmynockname,gJid,uid});
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// Errors are printed, and the transaction ends unmarked, so the insert or update is
			// rolled back.
			e.printStackTrace();
		} finally {
			cursor.close();
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
	}

	/**
	 * 单聊界面的聊天设置功能
	 * 
	 * @param db
	 * @param uid
	 *            自身
	 * @param fid
	 *            对方id
	 * @param fname
	 *            对方名称
	 * @param iszhiding
	 *            是否置顶
	 * @param ismiandarao
	 *            是否免打扰
	 */
	public void saveSingleChatSetting(SQLiteDatabase db, String fid,
			String uid, String fname, String iszhiding, String ismiandarao,
			String chatimages, String backgroundimage) {
		// fid comes first in the signature, but uid is bound first, matching the column order in
		// the query text.
		db.beginTransaction();
		// Same joined text as in saveGroupChatSetting; it reads as uid = ? and friend_id = ?.
		Cursor cursor = db.rawQuery(
				"select * from chatsetting_table where uid = ?"
						+ "and friend_id = ?", new String[] { uid, fid});
		try {
			// 如果没有找到记录
			if (!cursor.moveToNext()) {
				db.execSQL(
						"insert into chatsetting_table(uid ,friend_id  ,friend_name ,iszhiding" +
						" ,ismiandarao ,chatimages ,backgroundimage) values(?,?,?,?,?,?,?)",
						new Object[] {uid, fid, fname,
								iszhiding, ismiandarao,
								chatimages, backgroundimage
						});
			} else {
				// 如果找到记录
				String update_sql = "update chatsetting_table SET friend_name = ?," +
						"iszhiding = ?,ismiandarao = ?,chatimages = ?,backgroundimage = ? " +
						"WHERE friend_id = ? and uid = ?";
				// SET values first, then fid and uid for the WHERE clause. As in the group
				// version, every field is overwritten, and null values are stored as NULL.
				db.execSQL(update_sql, new Object[] {fname, iszhiding,ismiandarao
						, chatimages, backgroundimage,fid,uid});
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
	}

	/**
	 * 添加wifi到数据库
	 * @param db
	 * @param ssid
	 * @param pwd
	 */
	public void saveWifi(SQLiteDatabase db, String ssid, String pwd) {
		// Upsert keyed by ssid alone. The password is written to the pwd column exactly as passed.
		db.beginTransaction();
		Cursor cursor = db.rawQuery("select * from wifi_setting where ssid = ?", new String[] { ssid });
		try {
			// 如果没有找到记录
			if (!cursor.moveToNext()) {
				db.execSQL("insert into wifi_setting(ssid,pwd) values(?,?)",
						new Object[] { ssid, pwd });
			} else {
				// 如果找到记录
				String sql = "update wifi_setting SET pwd = ? WHERE ssid = ?";
				// An ssid already present keeps its row, and only the password changes.
				db.execSQL(sql, new Object[] {pwd, ssid});
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
	}
	
	/**
	 * 获取wifi密码
	 * @param db
	 * @param ssid
	 */
	public String getWifiPwd(SQLiteDatabase db, String ssid) {
		// The transaction wraps a read only. Nothing is written, so marking it successful commits
		// nothing.
		db.beginTransaction();
		Cursor cursor = db.rawQuery("select * from wifi_setting WHERE ssid = ?", new String[] { ssid });
		// Returns "" when the ssid has no row, and whatever the pwd column holds, null included,
		// when it does. Only the first matching row is read.
		String result = "";
		try {
			//如果找到记录
			if (cursor.moveToNext()) {
				result = cursor.getString(cursor.getColumnIndex("pwd"));
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return result;
	}

	/**
	 * 保存搜索朋友
	 * 
	 * @description
	 * @param db
	 * @param id
	 * @param uid
	 */
	public void saveSearchFriendInfo(SQLiteDatabase db, String id,String uid, String name,
			String image, String distance, String phone, String organization,
			String duty, String isfriend) {
		// Upsert keyed by id and uid. Errors are printed and the transaction rolls back, so a
		// failed call leaves the row as it was.
		try {
			db.beginTransaction();

			Cursor cursor = db.rawQuery(
					"select * from search_friend where id = ? and uid = ?",
					new String[] { id, uid});
			try {
				// 如果没有找到记录
				if (!cursor.moveToNext()) {
					db.execSQL(
							"insert into search_friend(id,uid,name,image" +
							",distance,phone,organization,duty,isfriend) values(?,?,?,?,?,?,?,?,?)",
							new Object[] { id, uid, name, image,distance,
									phone, organization, duty,isfriend});
				} else {
					// 如果找到记录
					String sql = "update search_friend SET name = ?,image = ?,distance = ?,phone = ?," +
							"organization = ?,duty = ?,isfriend = ? WHERE id = ? and uid = ?";
				
					// SET values in column order, then id and uid for the WHERE clause; every
					// column is overwritten on each call.
					db.execSQL(sql, new Object[] { name, image,distance,
							phone, organization, duty,isfriend,id,uid});
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
	}
	/**
	 * 删除搜索朋友数据库信息
	 * 
	 * @description
	 * @param db
	 * @return
	 */
	public boolean deleteSearchFriendInfo(SQLiteDatabase db,String id, String uid) {
		// The result is true unless execSQL throws SQLException. Deleting zero rows still returns
		// true, so the result does not tell whether a row existed.
		boolean flag = true;
		try {
			db.beginTransaction();
			db.execSQL("delete from search_friend where id = ? and uid = ?", new String[]{id, uid});

			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return flag;
	
	}
	/**
	 * 通过id获取搜索朋友的uid列表
	 * 
	 * @description
	 * @param db
	 * @return
	 */
	public List<String> getSearchFriendIds(SQLiteDatabase db,String id) {
		// Lists the uid column of every search_friend row with this id, in the order SQLite
		// returns them. Duplicates stay if several rows share an id and uid. The list is empty
		// when nothing matches.
		List<String> ids = new ArrayList<String>();
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery("select * from search_friend where id = ? ",
					new String[] { id });
			try {
				while (cursor.moveToNext()) {
					ids.add(cursor.getString(cursor.getColumnIndex("uid")));
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return ids;
	}
	
	/**
	 * 获取好友所在分组
	 * @param db
	 * @param uid
	 * @param fid
	 * @return
	 */
	public String getFriendGroupName(SQLiteDatabase db,String uid,String fid) {
		// Returns "" when no friend_info row matches. When several rows match, the loop keeps the
		// group_name of the last one.
		String name = "";
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery("select * from friend_info where" +
					" uid = ? and friend_id = ?",
					new String[] {uid, fid });
			try {
				while (cursor.moveToNext()) {
					name = cursor.getString(cursor.getColumnIndex("group_name"));
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return name;
	}

	// ===============================================添加联系人验证===============================================

	/**
	 * 清空添加好友验证消息
	 * @description
	 * 
	 * @param db
	 */
	public boolean deleteVerificationMessage(SQLiteDatabase db) {
		boolean flag = true;
		try {
			db.beginTransaction();
			// No where clause: this clears pending and answered requests for every uid, not just
			// the current account.
			db.execSQL("delete from verification_message");
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return flag;
	}

	/**
	 * 获取验证信息的列表
	 * 
	 * @description
	 * @param db
	 * @return
	 */
	public List<VerificationMessage> getVerificationMessageList(
			SQLiteDatabase db,String uid) {
		// Each bean gets friend_id, jid, isAgree and saveTime; the uid used for filtering is not
		// copied into it. An error part-way is printed, and the rows read so far are returned.
		List<VerificationMessage> list = new ArrayList<VerificationMessage>();
		try {
			Cursor cursor = db.rawQuery("select * from verification_message where uid = ?",
					new String[] { uid });
			try {
				while (cursor.moveToNext()) {
					VerificationMessage pInfo = new VerificationMessage();
					pInfo.friend_id = cursor.getString(cursor
							.getColumnIndex("friend_id"));
					pInfo.jid = cursor.getString(cursor
							.getColumnIndex("jid"));
					pInfo.isAgree = cursor.getString(cursor
							.getColumnIndex("isAgree"));
					pInfo.saveTime = cursor.getString(cursor
							.getColumnIndex("saveTime"));
					list.add(pInfo);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}

	/**
	 * 根据发来邀请的openFireUserId判断是否请求已经存在
	 * 
	 * @description
	 * @param db
	 * @param friend_id 邀请的人的id
	 * @param openFireUserId 自身id
	 * @param isAgree 请求状态
	 * @return
	 */
	public boolean isRequestMessageExistsInDatabase(SQLiteDatabase db,
			String friend_id, String openFireUserId,String isAgree) {
		boolean isExists = false;
		// A row counts only when uid, friend_id and isAgree all match, so a request stored with
		// another state returns false. openFireUserId binds to uid and friend_id to friend_id, in
		// that order.
		Cursor cursor = db.rawQuery(
				"select * from verification_message where uid = ? and friend_id = ? and isAgree = ?",
				new String[] { openFireUserId, friend_id, isAgree});
		try {
			//如果存在请求信息
			if (cursor.moveToNext()) {
				isExists = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return isExists;

	}

	/**
	 * 根据isAgree为0判断有多少条未读的好友请求验证信息
	 * 
	 * @description
	 * @param db
	 * @param uid
	 * @return
	 */
	public int getUnreadVerificationCount(SQLiteDatabase db, String uid) {
		// Counts by stepping through the matching rows rather than by a COUNT query. For example,
		// rows for this uid with isAgree "0", "1" and "0" give 2. 0 is returned when nothing
		// matches or on error.
		int unreadCount = 0;
		try {
			
			db.beginTransaction();
			Cursor cursor = db
					.rawQuery(
							"select * from verification_message where uid = ? and isAgree = ?",
							new String[] { uid,
									"0" });
			try {
				while (cursor.moveToNext()) {
					unreadCount = unreadCount + 1;
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}

		return unreadCount;

	}

	/**
	 * 保存好友验证信息
	 * 
	 * @description
	 * @param db
	 * @param friend_id
	 *            邀请的人的id
	 * @param isAgree
	 *            请求状态
	 * @param uid
	 *            自身id
	 */
	public void saveVerificationMessage(SQLiteDatabase db, String friend_id,
			String jid,String saveTime, String isAgree,String uid) {
		try {

			db.beginTransaction();
			// The lookup ignores isAgree, so a request already stored for this friend_id and uid
			// is overwritten with the new jid, time and state. This can set an agreed request back
			// to "0".
			Cursor cursor = db
					.rawQuery(
							"select * from verification_message where friend_id = ? and uid = ?",
							new String[] { friend_id,uid });
			try {
				// 如果没有找到记录
				if (!cursor.moveToNext()) {
					db.execSQL(
							"insert into verification_message(uid,friend_id,jid" +
							",saveTime,isAgree) values(?,?,?,?,?)",
							new Object[] { uid,friend_id,jid,saveTime, isAgree});
				} else {
					// 如果找到记录
					String sql = "update verification_message SET jid = ?," +
							"saveTime = ?,isAgree = ? WHERE friend_id = ? and uid = ?";
					db.execSQL(sql, new Object[] { jid,saveTime, isAgree, friend_id,uid});
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
	}

	/**
	 * 删除好友请求的信息
	 * 
	 * @description
	 * @param db
	 * @param friend_id
	 * @param uid
	 * @return
	 */
	public boolean deletVerificationMessage(SQLiteDatabase db, String friend_id,String uid) {
		boolean flag = true;
		try {
			db.beginTransaction();
			// SQLiteDatabase.delete returns the number of rows removed, which is dropped here. The
			// flag turns false only on SQLException.
			db.delete("verification_message", "friend_id = ? and uid = ?", new String[] { friend_id,uid });
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return flag;
	}

	/**
	 * 根据发来邀请的friend_id判断是否同意了请求
	 * 
	 * @description
	 * @param friend_id 邀请的人的id
	 * @param uid 自身id
	 * @return -1:没有找到，否则为isAgree的值
	 */
	public String getVerificationIsAgreeStatus(SQLiteDatabase db, String friend_id, String uid) {
		// "-1" is returned when no row matches or when the query throws. Otherwise the isAgree of
		// the first matching row is returned.
		String isAgree = "-1";
		try {
			// Debug output of the query text and both bound values, before the query runs.
			DebugUtils.print(getClass(), "getVerificationIsAgreeStatus sql=" + "select * from verification_message where friend_id = ? and uid = ?");
			DebugUtils.print(getClass(), "friend_id=" + friend_id);
			DebugUtils.print(getClass(), "uid=" + uid);
			Cursor cursor = db.rawQuery(
					"select * from verification_message where friend_id = ? and uid = ?",
					new String[] { friend_id, uid});
			try {
				// 如果找到记录
				if (cursor.moveToNext()) {
					isAgree = cursor.getString(cursor
							.getColumnIndex("isAgree"));
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		return isAgree;

	}

	// ======================================聊天记录=============================================================

	public String getHeadUrlById(SQLiteDatabase db,String fid,String uid) {
		// The parameters arrive as fid then uid, but the query binds uid first. Returns "" when no
		// friend_info row matches, and the imageUrl of the last match when several do.
		String head_url = "";
		try {
			db.beginTransaction();
			// The inner catch keeps a query error from skipping setTransactionSuccessful, so the
			// method still returns "" normally.
			try {
				Cursor cursor = db.rawQuery("select * from friend_info where" +
						" uid = ? and friend_id = ?",
						new String[] {uid, fid});
				try {
					while (cursor.moveToNext()) {
						head_url = cursor.getString(cursor.getColumnIndex("imageUrl"));
					}
				} finally {
					cursor.close();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return head_url;
	}
	
	/**
	 * 保存单个好友的聊天记录记录
	 * @description
	 * 
	 * @param db
	 * @return 插入记录的id
	 */
	public synchronized int saveChatRecordInfo(SQLiteDatabase db,String uid,String friend_id,
			String msgType,String msgTime,String mineMsg, String friendMsg,
			String isComeMsg, String nativePath,String saveTime,String voiceTime,
			String isnursecard,String nurseid,String nursemobile,String nursephotourl,String nursenickname) {
		// Synchronized on the shared helper, so two calls through it cannot interleave their
		// insert and id read. Among instance methods, only this one and saveGroupChatRecordInfo
		// are synchronized.
		int id = 0;
		try {

			db.beginTransaction();
					// There is no catch around the insert. If it throws, finally rolls back and
					// the exception reaches the caller. The fifteen values bind in the order of
					// the column list.
					db.execSQL(
							"insert into chat_record(uid,friend_id,msgType,msgTime,mineMsg" +
							",friendMsg,isComeMsg,nativePath,saveTime,voiceTime,isnursecard,nurseid,nursemobile,nursephotourl,nursenickname) " +
							"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { uid,friend_id,msgType,msgTime,mineMsg
									, friendMsg,isComeMsg,nativePath,saveTime,voiceTime,isnursecard,nurseid,nursemobile,nursephotourl,nursenickname });
				
				try {
					// The new row's id is read with last_insert_rowid() on this connection, inside
					// the same transaction as the insert. If the query throws, the method returns 0.
					Cursor cursor = db.rawQuery("select last_insert_rowid() as id", null);
					try {
						while (cursor.moveToNext()) {
							id = cursor.getInt(cursor.getColumnIndex("id"));
							
						}
					} finally {
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			 
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		// A 0 here means the id lookup failed. The inner catch still lets setTransactionSuccessful
		// run, so the inserted row is kept even then.
		return id;
	}
	
	/**
	 * 保存群聊天记录
	 * @description
	 * 
	 * @param db
	 * @return 插入记录的id
	 */
	public synchronized int saveGroupChatRecordInfo(SQLiteDatabase db,
			String groupname, String group_id, String group_jid, String uid, String friend_id,
			String msgType,String msgTime,String mineMsg, String friendMsg,
			String isComeMsg, String nativePath,String saveTime,String voiceTime) {
		int id = 0;
		try {

			db.beginTransaction();
				
				// Thirteen values bind in column order, with group_name, group_id and group_jid
				// first. As in saveChatRecordInfo, an insert error propagates after rollback.
				db.execSQL(
						"insert into group_chat_record(group_name,group_id,group_jid,uid,friend_id,msgType,msgTime,mineMsg" +
						",friendMsg,isComeMsg,nativePath,saveTime,voiceTime) " +
						"values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { groupname,group_id,group_jid,uid,friend_id,msgType,msgTime,mineMsg
								, friendMsg,isComeMsg,nativePath,saveTime,voiceTime });
				
				try {
					// Same last_insert_rowid() lookup as saveChatRecordInfo. The method returns 0
					// when the query throws.
					Cursor cursor = db.rawQuery("select last_insert_rowid() as id", null);
					try {
						while (cursor.moveToNext()) {
							id = cursor.getInt(cursor.getColumnIndex("id"));
							
						}
					} finally {
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			 
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return id;
	}
	
	/**
	 * 根据id删除聊天记录
	 * @description
	 * 
	 * @param db
	 * @return
	 */
	public boolean deleteChatRecordInfoById(SQLiteDatabase db, int id) {
		boolean flag = true;
		try {
			db.beginTransaction();
			String update_sql = "delete from chat_record where id = ?";

			// The id is bound as an Integer, matching the INTEGER PRIMARY KEY column. The result
			// is true even when no row had this id.
			db.execSQL(update_sql, new Integer[] {id});
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return flag;
	}
	
	/**
	 * 根据id删除群聊天记录
	 * @description
	 * 
	 * @param db
	 * @return
	 */
	public boolean deleteGroupChatRecordInfoById(SQLiteDatabase db, int id) {
		boolean flag = true;
		try {
			db.beginTransaction();
			String update_sql = "delete from group_chat_record where id = ?";
			
			// Same as deleteChatRecordInfoById, for group_chat_record; true even when no row had
			// this id.
			db.execSQL(update_sql, new Integer[] {id});
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将对更新结果写入数据库文件
			db.endTransaction();
		}
		return flag;
	}
	
	/**
	 * 移动端得到群箱式列表
	 * @description
	 * 
	 * @param db
	 * @param openfireid
	 * @return
	 */
	public List<BoxinItem> getGroupBoxinList(SQLiteDatabase db,String openfireid) {
		// Builds one box item per distinct friend_id in the account's group chat records. The
		// newest message gives the preview text and date, and group_info then adds unread count
		// and last chat time. No transaction wraps these reads.
		List<BoxinItem> list = new ArrayList<BoxinItem>();
		
		// DISTINCT gives each friend_id once, however many messages it has. Each value becomes one
		// pass of the loop below.
		Cursor cursor = db.rawQuery(
				"select DISTINCT friend_id from group_chat_record where uid = ?", 
				new String[] { openfireid });
		
		try {
			// The values are collected first and the outer cursor is walked to its end before any
			// further query runs.
			List<String> groupnames = new ArrayList<String>();
			while (cursor.moveToNext()) {	
				groupnames.add(cursor.getString(cursor.getColumnIndex("friend_id")));
			}
			if (!groupnames.isEmpty()) {
				for (String fid : groupnames) {
					// saveTime is TEXT, so "desc" orders by text comparison. This matches numeric
					// order only when the values have equal length: "999" sorts above "1000".
					Cursor cursor1 = db.rawQuery("select * from group_chat_record where uid = ? and friend_id = ? order by saveTime desc LIMIT 1",
							new String[] { openfireid, fid});
					try {
						while (cursor1.moveToNext()) {
						
							BoxinItem item = new BoxinItem();
							item.date = cursor1.getString(cursor1.getColumnIndex("msgTime"));
							
							String msgType = cursor1.getString(cursor1.getColumnIndex("msgType"));
							String isComeMsg = cursor1.getString(cursor1.getColumnIndex("isComeMsg"));
							// For text messages (msgType "0"), isComeMsg "0" picks mineMsg and any
							// other value picks friendMsg.
							if ("0".equals(msgType)) {
								
								if ("0".equals(isComeMsg)) {
									item.lastMsg = cursor1.getString(cursor1.getColumnIndex("mineMsg"));
								} else {
									item.lastMsg = cursor1.getString(cursor1.getColumnIndex("friendMsg"));
								}
								
							} else if ("1".equals(msgType)) {
								// Voice ("1") and image ("2") messages get a bracketed placeholder
								// instead of their content. Other msgType values leave lastMsg
								// unassigned.
								item.lastMsg = "[语音]";
							} else if ("2".equals(msgType)) {
								item.lastMsg = "[图片]";
							}
								
							// groupName receives the group_jid column, while groupnickname
							// receives group_name.
							item.isGroupChat = true;
							item.groupName = cursor1.getString(cursor1.getColumnIndex("group_jid"));
							item.f_id = cursor1.getString(cursor1.getColumnIndex("friend_id"));
							item.groupnickname = cursor1.getString(cursor1.getColumnIndex("group_name"));
							item.g_id = cursor1.getString(cursor1.getColumnIndex("group_id"));
							list.add(item);
						}

					
					}catch(Exception e) {
						e.printStackTrace();
					} finally {
						cursor1.close();
					}
					
					
					//获取群箱式界面的未读消息数
					Cursor cursor3 = db.rawQuery("select * from group_info where uid = ? and" +
							" friend_id = ? and unreadMsgCount > 0",
							new String[] {openfireid,  fid });
					try {
						while (cursor3.moveToNext()) {
							String group_name = cursor3.getString(cursor3.getColumnIndex("group_name"));
							for(BoxinItem item : list) {
								// The whole list is scanned so that the item added for this fid
								// gets the value. If several group_info rows match, the last row's
								// count stays.
								if (fid.equals(item.f_id)) {
									
									item.groupUnReadMsgCount = cursor3.getInt(cursor3.getColumnIndex("unreadMsgCount"));										
								}
							}
							
						}
					
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor3.close();
					}
					
					//获取群箱的最后的消息时间
					Cursor cursor2 = db.rawQuery("select * from group_info where uid = ? and" +
							" friend_id = ?",
							new String[] {openfireid,  fid });
					try {
						while (cursor2.moveToNext()) {
							String group_name = cursor2.getString(cursor2.getColumnIndex("group_name"));
							for(BoxinItem item : list) {
								if (fid.equals(item.f_id)) {
									
									item.lastChatTime = cursor2.getString(cursor2.getColumnIndex("lastChatTime"));										
								}
							}
							
						}
					
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor2.close();
					}
				}
			}
		} catch (Exception e) {
			// An error outside the inner catches ends the loop, and the items built so far are
			// returned.
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		
		return list;
	}
	
	/**
	 * 删除某个用户的所有记录
	 * @description
	 * 
	 * @param db
	 * @param openfireid 自身id
	 * @param fid 好友id
	 * @return
	 */
	public boolean deleteSomeoneAllChatRecord(SQLiteDatabase db,String openfireid,String fid) {
		boolean flag = true;
		try {

			db.beginTransaction();
			 
			// Removes every chat_record row for this account and friend, whatever the message
			// type.
			db.execSQL("delete from chat_record where uid = ? and friend_id = ?",
							new String[] { openfireid, fid });
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return flag;
	}
	
	
	/**
	 * 删除某个群的所有记录
	 * @description
	 * 
	 * @param db
	 * @param openfireid 自身id
	 * @param groupname 群名称
	 * @return
	 */
	public boolean deleteSomeoneAllGroupChatRecord(SQLiteDatabase db,String openfireid,String groupname) {
		boolean flag = true;
		try {
			
			db.beginTransaction();
			
			// Matches on group_name, the same key getGroupChatMsgEntityListFromDB reads by.
			db.execSQL("delete from group_chat_record where uid = ? and group_name = ?",
					new String[] { openfireid, groupname });
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return flag;
	}
	
	/**
	 * 得到某个好友的所有聊天记录列表
	 * @description
	 * 
	 * @param db
	 * @param openfireid 自身jid
	 * @param fid 好友id
	 * @return
	 */
	public List<ChatMsgEntity> getChatMsgEntityListFromDB(SQLiteDatabase db,String openfireid,String fid) {
		List<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();
		try {
			// Oldest first, by text comparison of saveTime, with the same length caveat as in
			// getGroupBoxinList. An error stops reading, and the entities built so far are
			// returned.
			Cursor cursor = db.rawQuery("select * from chat_record where uid = ? and friend_id = ? order by saveTime asc",
					new String[] { openfireid, fid });
			try {
				while (cursor.moveToNext()) {
					ChatMsgEntity  entity = new ChatMsgEntity();
					entity.setTimeMillis(cursor.getString(cursor.getColumnIndex("voiceTime")));
					entity.setDate(cursor.getString(cursor.getColumnIndex("msgTime")));
					entity.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					entity.setNativePath(cursor.getString(cursor.getColumnIndex("nativePath")));
					// Every entity loaded from storage is marked send-completed, whatever state it
					// was saved in.
					entity.setSendCompleted(true);
					entity.setSqliteDbId(cursor.getInt(cursor.getColumnIndex("id")));
					entity.setMineOpenFireId(openfireid);
					entity.setFid(fid);
					
					// isComeMsg "0" means the account's own message, read from mineMsg. Any other
					// value, null included, is treated as incoming and read from friendMsg; for
					// example, "1" gives setComMsg(true).
					if ("0".equals(cursor.getString(cursor.getColumnIndex("isComeMsg")))) {
						entity.setComMsg(false);
						entity.setText(cursor.getString(cursor.getColumnIndex("mineMsg")));
					} else {
						entity.setComMsg(true);
						entity.setText(cursor.getString(cursor.getColumnIndex("friendMsg")));
					}
					
					
					// The five nurse fields are copied as stored; rows saved without them give
					// null.
					entity.setIsnursecard(cursor.getString(cursor.getColumnIndex("isnursecard")));
					entity.setNurseid(cursor.getString(cursor.getColumnIndex("nurseid")));
					entity.setNursemobile(cursor.getString(cursor.getColumnIndex("nursemobile")));
					entity.setNursenickname(cursor.getString(cursor.getColumnIndex("nursenickname")));
					entity.setNursephotourl(cursor.getString(cursor.getColumnIndex("nursephotourl")));
					list.add(entity);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * 得到某个群的所有聊天记录列表
	 * @description
	 * 
	 * @param db
	 * @param openfireid 自身jid
	 * @param groupName 群名称
	 * @return
	 */
	public List<ChatMsgEntity> getGroupChatMsgEntityListFromDB(SQLiteDatabase db,String openfireid,String groupName) {
		List<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();
		try {
			// Group messages are selected by group_name, not by group_id or group_jid, and are
			// ordered oldest first by text saveTime.
			Cursor cursor = db.rawQuery("select * from group_chat_record where uid = ? and group_name = ? order by saveTime asc",
					new String[] { openfireid, groupName });
			try {
				while (cursor.moveToNext()) {
					ChatMsgEntity  entity = new ChatMsgEntity();
					entity.setTimeMillis(cursor.getString(cursor.getColumnIndex("voiceTime")));
					String friend_id = cursor.getString(cursor.getColumnIndex("friend_id"));
					// Runs one friend_info query per message through getHeadUrlById, which opens
					// and ends its own transaction each time. For n messages that is n extra
					// queries, and a sender with no friend_info row gets "".
					String head_url = getHeadUrlById(db, friend_id,openfireid);
					entity.setMineOpenFireId(openfireid);
					entity.setFid(friend_id);
					entity.setHead_url(head_url);
					entity.setDate(cursor.getString(cursor.getColumnIndex("msgTime")));
					entity.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
					entity.setNativePath(cursor.getString(cursor.getColumnIndex("nativePath")));
					entity.setSendCompleted(true);
					entity.setSqliteDbId(cursor.getInt(cursor.getColumnIndex("id")));
					if ("0".equals(cursor.getString(cursor.getColumnIndex("isComeMsg")))) {
						entity.setComMsg(false);
						entity.setText(cursor.getString(cursor.getColumnIndex("mineMsg")));
					} else {
						entity.setComMsg(true);
						entity.setText(cursor.getString(cursor.getColumnIndex("friendMsg")));
					}
					
					
					list.add(entity);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}

	// =======================================================End===========================================================	

	/**
	 * 更新设备信息
	 * @description
	 * 
	 * @param db
	 * @param deviceId  设备id
	 * @param devtype  设备类型
	 * @param bigtype 设备大类
	 * @param openFireUid 自身id
	 */
	public void updataFriendInfo(SQLiteDatabase db,String deviceId,String devtype,String bigtype,String openFireUid) {
		// A null deviceId returns before any database work; the other arguments may be null and
		// are stored as NULL.
		if(deviceId == null)
			return;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?",
					new String[] { deviceId,openFireUid});
			try {
				// 如果找到记录
				if (cursor.moveToNext()) {
					// bigtype and devType change only on an existing friend_info row; an unknown
					// device gets no new row.
					db.execSQL("update friend_info SET bigtype = ?,devType = ? WHERE friend_id = ? and uid = ?", new Object[] { bigtype,devtype,deviceId,openFireUid});
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}

	}
	
	
	/**
	 * 修改联系人是否发送的状态
	 * @description
	 * 
	 * @param db
	 * @param openFireUid 自身id
	 * @param openFireUserId 好友id
	 */
	public void updateFriendInfoSendState(SQLiteDatabase db,
			String openFireUid, String openFireUserId) {
		try {
			db.beginTransaction();
			
			Cursor 	cursor = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?",
							new String[] { openFireUserId, openFireUid});
			try {
				// 如果找到记录
				if (cursor.moveToNext()) {
					 
					// Sets isSended to "1" on an existing row. Nothing is inserted, and exceptions
					// pass to the caller after rollback.
					db.execSQL("update friend_info SET isSended = ? WHERE friend_id = ? and uid = ?", new Object[] { "1",openFireUserId,openFireUid});
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}

	}

	/**
	 * 插入民族数据
	 * @description
	 * 
	 * @param db
	 * @param nation_content
	 */
	public void insertNationRecord(SQLiteDatabase db,String nation_content) {
		try {
			db.beginTransaction();
			// Writes only while the table is empty. There is no update branch, so once a value is
			// stored, later calls with new content leave the old value in place.
			Cursor cursor = db.rawQuery("select * from NATION", null);
			try {
				if (!cursor.moveToNext()) {
					db.execSQL("insert into NATION(nation_content) values(?)", new Object[] {nation_content });

				}

			} finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		
	}
	/**
	 * 得到保存的民族String json字符串
	 * @description
	 * 
	 * @param db
	 */
	public String getNationStringRecode(SQLiteDatabase db) {
		String nation_str = null;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery("select * from NATION", null);
			try {
				if (cursor.moveToNext()) {
					// Column 0 is nation_content, the table's only column. null is returned when
					// the table is empty.
					nation_str=cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return nation_str;
	}
	
	
	/**
	 * 插入组织机构类型
	 * @description
	 * 
	 * @param db
	 * @param resultString
	 */
	public void insertOrganizationTypeRecord(SQLiteDatabase db,String resultString) {
		try {
			db.beginTransaction();
			// Same write-once rule as insertNationRecord: the value is stored only if
			// OrganizationType has no row yet.
			Cursor cursor = db.rawQuery("select * from OrganizationType", null);
			try {
				if (!cursor.moveToNext()) {
					db.execSQL("insert into OrganizationType(organization_type) values(?)", new Object[] {resultString });

				}

			} finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		
	}
	
	/**
	 * 得到保存的组织机构类型OrganizationType json字符串
	 * @description
	 * 
	 * @param db
	 */
	public String getOrganizationTypeRecode(SQLiteDatabase db) {
		String organization_str = null;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery("select * from OrganizationType", null);
			try {
				if (cursor.moveToNext()) {
					// Reads organization_type, the only column. null is returned when nothing was
					// stored.
					organization_str=cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return organization_str;
	}
	
	/**
	 * 插入组织机构行业
	 * @description
	 * 
	 * @param db
	 * @param resultString
	 */
	public void insertOrganizationMarketRecord(SQLiteDatabase db,String resultString) {
		try {
			db.beginTransaction();
			// Write-once: a second call leaves the first stored string in OrganizationMarket.
			Cursor cursor = db.rawQuery("select * from OrganizationMarket", null);
			try {
				if (!cursor.moveToNext()) {
					db.execSQL("insert into OrganizationMarket(organization_market) values(?)", new Object[] {resultString });
					
				}
				
			} finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		
	}
	
	/**
	 * 得到保存的组织机构行业OrganizationMarket json字符串
	 * @description
	 * 
	 * @param db
	 */
	public String getOrganizationMarketRecode(SQLiteDatabase db) {
		String organization_str = null;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery("select * from OrganizationMarket", null);
			try {
				if (cursor.moveToNext()) {
					// Reads organization_market from the first row, or returns null when the table
					// is empty.
					organization_str=cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return organization_str;
	}
	
	/**
	 * 插入区域
	 * @description
	 * 
	 * @param db
	 * @param resultString
	 */
	public void insertAreaRecord(SQLiteDatabase db,String resultString) {
		try {
			db.beginTransaction();
			// Write-once like the other single-value tables: the value is inserted only when AREA
			// is empty.
			Cursor cursor = db.rawQuery("select * from AREA", null);
			try {
				if (!cursor.moveToNext()) {
					db.execSQL("insert into AREA(area_content) values(?)", new Object[] {resultString });
					
				}
				
			} finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		
	}
	
	/**
	 * 得到保存的地区
	 * @description
	 * 
	 * @param db
	 */
	public String getAreaRecode(SQLiteDatabase db) {
		String area_str = null;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery("select * from AREA", null);
			try {
				if (cursor.moveToNext()) {
					// Reads area_content from the first row, or returns null when nothing was
					// stored.
					area_str=cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return area_str;
	}
	
	// ============================联系人未读消息操作======================================
	
	/**
	 * 更新好友未读消息的记录
	 * @description
	 * 
	 * @param db
	 */
	public void updateFriendInfounReadMsgCount(SQLiteDatabase db,String uid,String key,Integer unReadMsgCount, String LastChatTime){
		try {
			db.beginTransaction();
			
			Cursor cursor = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?",
					new String[] { key, uid });
			
			try {
				// 如果找到记录
	            if (cursor.moveToNext()) {
	            	String update_sql = "update friend_info SET unreadMsgCount = ?,lastChatTime = ? WHERE friend_id = ? and uid = ?";
	            	// Updates only an existing friend row. The count is bound as an Integer
	            	// object, so a null count stores NULL, which the > 0 filter in
	            	// getFriendInfoUnReadMsgMap then skips. LastChatTime is stored as given.
	            	db.execSQL(update_sql, new Object[] {unReadMsgCount,LastChatTime,key,uid});
	              }
			}finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		
	}
	
	
	
	/**
	 * 获得联系人未读消息数
	 * @description
	 * 
	 * @param db
	 * @return Map<String, Integer>friend_id,未读消息数
	 */
	public Map<String, Integer> getFriendInfoUnReadMsgMap(SQLiteDatabase db,String uid) {
		
		Map<String, Integer> map = new HashMap<String, Integer>();
		try {
			db.beginTransaction();
			
			Cursor cursor = db.rawQuery("select * from friend_info where uid = ? and unreadMsgCount > 0", new String[] { uid});
			
			try {
				// 如果找到记录
				while (cursor.moveToNext()) {
					
					// Keyed by friend_id. If two rows share a friend_id, the later row's count
					// replaces the earlier one in the map. Friends with zero or NULL counts are
					// left out.
					map.put(cursor.getString(cursor.getColumnIndex("friend_id")), cursor.getInt(cursor.getColumnIndex("unreadMsgCount")));
				}
			}finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return map;
	}
	
	/**
	 * 清空页面的未读消息数量
	 * @description
	 * 
	 * @param db
	 */
	public void clearFriendInfoUnReadMsgCount(SQLiteDatabase db,String openFireUid,String fid){
		try {
			
			db.beginTransaction();
			
			Cursor 	cursor = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?", 
					new String[] { fid ,openFireUid });
			try {
				// 如果找到记录
				if (cursor.moveToNext()) {
					// Resets the count to 0 on an existing row only; a friend with no row gets
					// none created.
					db.execSQL("update friend_info SET unreadMsgCount = 0 WHERE friend_id = ? and uid = ?",
							new Object[] { fid, openFireUid });
						}
					} finally {
						cursor.close();
					}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		
	}
	
	
	/**
	 * 用搞更新好友聊天上次记录的时间
	 * @description
	 * 
	 * @param db
	 */
	public void updateFriendInfoLastChatTime(SQLiteDatabase db, String openFireUid,String fid) {
		try {
			
			db.beginTransaction();
			
			Cursor 	cursor = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?", 
					new String[] { fid, openFireUid});
			try {
				if (cursor.moveToNext()) {
					String sql = "update friend_info SET lastChatTime = ? WHERE friend_id = ? and uid = ?";
					// Stores the current time as a decimal string of milliseconds since the epoch,
					// replacing the stored lastChatTime.
					db.execSQL(sql, new Object[] { String.valueOf(System.currentTimeMillis()), fid, openFireUid});	
				} 			
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}

	}
	
	
	
	// ------------------------------------------------------群箱式列表未读消息操作------------------------------------------------------
	
	/**
	 * 获得群组的未读消息数
	 * @description
	 * 
	 * @param db
	 * @return Map<String, Integer>group_name,未读消息数
	 */
	public Map<String, Integer> getGroupInfoUnReadMsgMap(SQLiteDatabase db,String uid) {
		
		Map<String, Integer> map = new HashMap<String, Integer>();
		try {
			db.beginTransaction();
			
			Cursor cursor = db.rawQuery("select * from group_info where uid = ? and unreadMsgCount > 0", new String[] { uid});
			
			try {
				// 如果找到记录
				while (cursor.moveToNext()) {
					
					// Unlike the friend map, this one is keyed by group_name. Only rows with a
					// positive count appear.
					map.put(cursor.getString(cursor.getColumnIndex("group_name")), cursor.getInt(cursor.getColumnIndex("unreadMsgCount")));
				}
			}finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return map;
	}
	/**
	 * 更新之前页面的未读消息数
	 * @description
	 * 
	 * @param db
	 */
	public void updateGroupInfoUnReadMsgCount(SQLiteDatabase db,String uid,String friend_id,String groupNameKey,int unReadMsgCount, String LastChatTime){
		try {
			db.beginTransaction();
			
			// Upsert keyed by group_name and uid. friend_id is written only on insert; the update
			// branch leaves it unchanged.
			Cursor cursor = db.rawQuery("select * from group_info where group_name = ? and uid = ?", new String[] {groupNameKey, uid });
			
			try {
				// 如果找到记录
				if (cursor.moveToNext()) {
					String update_sql = "update group_info SET unreadMsgCount = ?,lastChatTime = ? WHERE group_name = ? and uid = ?";
					db.execSQL(update_sql, new Object[] {unReadMsgCount,LastChatTime,groupNameKey, uid});
				} else {
					String update_sql = "insert into group_info(group_name,friend_id,uid,unreadMsgCount,lastChatTime) values(?,?,?,?,?)";
					db.execSQL(update_sql, new Object[]{groupNameKey,friend_id,uid, unReadMsgCount, LastChatTime});
				}
			}finally {
				cursor.close();
			}
			
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		
	}
	
	/**
	 * 清空页面的未读消息数量
	 * @description
	 * 
	 * @param db
	 */
	public void clearGroupInfoUnReadMsgCount(SQLiteDatabase db,String openFireUid,String groupName){
		// A null uid or group name returns without opening a transaction. Only an existing row is
		// reset to 0.
		if(openFireUid != null && groupName != null) {
			try {	
				db.beginTransaction();
				Cursor cursor = db.rawQuery("select * from group_info where group_name = ? and uid = ?", new String[] {groupName, openFireUid });
				try {
					// 如果找到记录
					if (cursor.moveToNext()) {
						String update_sql = "update group_info SET unreadMsgCount = 0 WHERE group_name = ? and uid = ?";
						db.execSQL(update_sql, new Object[] {groupName, openFireUid});
					}
				} finally {
					cursor.close();
				}
				// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
				db.setTransactionSuccessful();
			} finally {
				// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
				// 结束事务，将更新结果写入数据库文件
				db.endTransaction();
			}
		}
		
	}
	
	
	// ------------------------------------------------------End===========================================================------------------------------------------------------
	
	
	
	/**
	 * 用搞更新聊天上次记录的时间
	 * @description
	 * 
	 * @param db
	 */
	public void updateGroupInfoLastChatTime(SQLiteDatabase db, String openFireUid,String groupName) {
		try {
			
			db.beginTransaction();
			
			Cursor cursor = db.rawQuery("select * from group_info where group_name = ? and uid = ?", new String[] {groupName, openFireUid });
			
			try {
				// 如果找到记录
				if (cursor.moveToNext()) {
					String sql = "update group_info SET lastChatTime = ? WHERE group_name = ? and uid = ?";
					db.execSQL(sql, new Object[] { String.valueOf(System.currentTimeMillis()), groupName, openFireUid});	
				} else {
					//插入群箱
					String update_sql = "insert into group_info(group_name,uid,unreadMsgCount,lastChatTime) values(?,?,?,?)";
					// A missing group gets a new row with unreadMsgCount 0 and the current time.
					// friend_id is not given, so this row carries no friend_id.
					db.execSQL(update_sql, new Object[]{groupName,openFireUid, 0,String.valueOf(System.currentTimeMillis())});
				}
			} finally {
				cursor.close();
			}
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		
	}
	

//=======================模式表=======================
	public Boolean saveChatDeviceMode(SQLiteDatabase db, String m_id, String m_name, String t_ids) {
		// Upsert keyed by m_id and m_name together. The result is true after either branch and
		// false if anything throws, in which case the write is rolled back.
		boolean flag = false;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery(
					"select * from mode_table where m_id = ? and m_name = ?", new String[] { m_id,
							m_name });
			try {
				// 如果没有找到记录
				if (!cursor.moveToNext()) {
					db.execSQL("insert into mode_table(m_id,m_name,t_ids) values(?,?,?)",
							new Object[] { m_id, m_name, t_ids });
				} else {
					// 如果找到记录
					String sql = "update mode_table SET t_ids = ? WHERE m_id = ? and m_name = ?";
					db.execSQL(sql, new Object[] {t_ids, m_id, m_name});
				}
			} finally {
				cursor.close();
			}
			flag = true;
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}

		return flag;
	}
	
	
//=======================定时信息表=======================
	public Boolean saveChatDeviceTiming(SQLiteDatabase db, String t_id,
			String time, String typemode, String temperature,
			String windspeed, String winddirection, String sustain,String code,String devtype,String bigtype) {
		// Upsert keyed by t_id alone. Every other column is replaced on update, with nulls stored
		// as NULL. Returns true on success and false after a rolled-back error.
		boolean flag = false;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery(
					"select * from timing_table where t_id = ?", new String[] { t_id });
			try {
				// 如果没有找到记录
				if (!cursor.moveToNext()) {
					db.execSQL(
							"insert into timing_table(t_id ,time ,typemode ," +
							"temperature,windspeed,winddirection,sustain,code,devtype,bigtype)" +
							" values(?,?,?,?,?,?,?,?,?,?)",
							new Object[] {t_id,time,typemode,
									temperature,windspeed,winddirection,sustain,code,devtype,bigtype});
				} else {
					// 如果找到记录
					String sql = "update timing_table SET time = ?,typemode = ?," +
							"temperature = ?,windspeed = ?,winddirection = ?,sustain = ?,code = ?,devtype= ?,bigtype= ? WHERE  t_id = ?";
					db.execSQL(sql, new Object[] {time,
							typemode,
							temperature,
							windspeed,
							winddirection,
							sustain,code,devtype,bigtype,
							t_id});
				}
			} finally {
				cursor.close();
			}
			flag = true;
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}

		return flag;
	}
	
	/**
	 * 根据t_id删除定时信息
	 * @description
	 * 
	 * @param db
	 * @return
	 */
	public boolean deleteChatDeviceTiming(SQLiteDatabase db, String t_id) {
		boolean flag = true;
		try {
			db.beginTransaction();
			String update_sql = "delete from timing_table where t_id = ?";

			// Removes every row with this t_id. The result is true even when none existed, and
			// false only on SQLException.
			db.execSQL(update_sql, new String[] {t_id});
			// 设置一个事务成功的标志，如果成功就提交事务，若没标志此事务则会回滚事务
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;

		} finally {
			// 如果没有包括在beginTransaction-setTransactionSuccessful之间的SQL语句都会执行
			// 结束事务，将更新结果写入数据库文件
			db.endTransaction();
		}
		return flag;
	}
	
	
	/**
	 * 得到所有省
	 * @return
	 */
	public ArrayList<Province> getProvince(){
		
		ArrayList<Province> list = new ArrayList<Province>();
		Cursor cursor=null;
		try {
			// Opens the helper's own writable database instead of taking one from the caller.
			// SQLite applies the column's INTEGER affinity to the bound text "0", so it matches
			// rows stored with 0.
			cursor=this.getWritableDatabase().query("publicarea", null, "relevance_id=?", new String[]{"0"}, null, null, null);
			
			// moveToFirst returns false on an empty cursor, so the do-while body never runs on no
			// rows and an empty list is returned.
			if(cursor.moveToFirst()){
				
				do {
					Province p = new Province();
					
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String code = cursor.getString(cursor.getColumnIndex("code"));
					int relevance_id = cursor.getInt(cursor.getColumnIndex("relevance_id"));
					
					p.name=name;
					p.code=code;
					p.relevance_id=relevance_id;

					list.add(p);	
				} while (cursor.moveToNext());
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cursor!=null){
				cursor.close();
			}
			
		}
		
		return list;
	}
	
	/**
	 * 根据id得到所有市
	 * @param id
	 * @return
	 */
	public ArrayList<City> getCity(String id){
		ArrayList<City> list = new ArrayList<City>();
		Cursor cursor=null;
		
		try {
			
			// Same read as getProvince, selecting the rows whose relevance_id equals the given id.
			// An id with no matching rows gives an empty list.
			cursor=this.getWritableDatabase().query("publicarea", null, "relevance_id=?", new String[]{id}, null, null, null);
			
			if(cursor.moveToFirst()){
				
				do {
					City p = new City();
					
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String code = cursor.getString(cursor.getColumnIndex("code"));
					int relevance_id = cursor.getInt(cursor.getColumnIndex("relevance_id"));
					
					p.name=name;
					p.code=code;
					p.relevance_id=relevance_id;

					list.add(p);	
				} while (cursor.moveToNext());
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cursor!=null){
				cursor.close();
			}
			
		}
		
		
		return list;
		
	}
	
	/**
	 * 根据id获取得到县
	 * @param id
	 * @return
	 */
	public ArrayList<County> getCounty(String id){
		ArrayList<County> list = new ArrayList<County>();
		Cursor cursor=null;
		
		
		try {
			// Same read again, for the rows whose relevance_id equals id. Errors are printed, and
			// the rows read so far are returned.
			cursor=this.getWritableDatabase().query("publicarea", null, "relevance_id=?", new String[]{id}, null, null, null);
			
			if(cursor.moveToFirst()){
				
				do {
					County p = new County();
					
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String code = cursor.getString(cursor.getColumnIndex("code"));
					int relevance_id = cursor.getInt(cursor.getColumnIndex("relevance_id"));
					
					p.name=name;
					p.code=code;
					p.relevance_id=relevance_id;

					list.add(p);
				} while (cursor.moveToNext());
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if(cursor!=null){
				cursor.close();
			}
			
		}
		
		
		return list;
		
	}
	
	
	public void getMaxDictionaryId(){
		
		// Reads the largest relevance_id in publicarea. The alias keeps the result column named
		// relevance_id so getColumnIndex can find it. The value is only logged; nothing is
		// returned or stored.
		Cursor cursor=this.getWritableDatabase().query("publicarea", new String[]{"max(relevance_id) as relevance_id"},  null, null, null, null, null);
		
		if(cursor.moveToNext()){
			
			try {
				
				int county_relevance_id=cursor.getInt(cursor.getColumnIndex("relevance_id"));
				cursor.close();
				
				LogUtil.log("county_relevance_id="+county_relevance_id);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
		
	}
	
	/**
	 * 插入字典表数据
	 * @param mDictionaryTables
	 */
	public void insertDictionary(ArrayList<DictionaryTable> mDictionaryTables){
		
		try {
			
			// Each row is inserted by its own execSQL with no surrounding transaction, so each
			// commits separately. An SQLException stops the loop, leaving earlier rows in place. A
			// null list throws NullPointerException to the caller, since only SQLException is
			// caught.
			int size = mDictionaryTables.size();
			DictionaryTable p;
			for(int i=0;i<size;i++){
				p=mDictionaryTables.get(i);
				// Values are in the order of the insert's column list. id is not listed, and
				// placeholder1 is bound null.
				Object[] vlues={p.cataid,p.cataname,p.typeid,p.typename,p.codeid,p.codevalue,null,p.createtime,p.updatetime};
				this.getWritableDatabase().execSQL("insert into dictionary(cataid,cataname,typeid,typename,codeid,codevalue,placeholder1,createtime,updatetime) values(?,?,?,?,?,?,?,?,?)", vlues);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 保存话题群信息
	 * @param db
	 * @param uid
	 * @param topiclist
	 */
	public void saveGroupInfo3(SQLiteDatabase db,String uid,List<TopicBean> topiclist) {
		try {
			// Upserts one row per bean, keyed by roomjid and uid, with no transaction, so each
			// write commits on its own. An SQLException stops the loop, and later beans are not
			// saved.
			for(TopicBean bean:topiclist){
			Cursor cursor = db.rawQuery("select * from group_info3 where roomjid = ? and uid = ?",new String[] { bean.getRoomjid(), uid });
			try {
				// 如果没有找到记录
				if (!cursor.moveToNext()) {
					db.execSQL("insert into group_info3(group_name,accountid ,content ,id,pv " +
							",type ,createtime,roomjid, uid)values(?,?,?,?,?,?,?,?,?)",
							new Object[] { bean.getName(),bean.getAccountid(),
							bean.getContent(),bean.getId(),bean.getPv(),bean.getType(),
							bean.getCreatetime(),bean.getRoomjid(),uid });
				} else {
					// 如果找到记录
					String update_sql = "update group_info3 SET group_name=?," +
							"accountid =?," +
							"content =?,id =?,pv =?," +
							"type =?,createtime =?" +
							" WHERE roomjid = ? and uid = ?";
					db.execSQL(update_sql, new Object[] { bean.getName(),bean.getAccountid(),
						bean.getContent(),bean.getId(),bean.getPv(),bean.getType(),
							bean.getCreatetime(),bean.getRoomjid(), uid });
				}

			} finally {
				cursor.close();
			}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	public TopicBean GetGroupInfo3ByRoomjid(SQLiteDatabase db, String uid,String roomjid) {
		
		// null is returned when no row matches. If several rows share roomjid and uid, each row
		// overwrites the fields, so the last one wins. roomjid itself is not set on the returned
		// bean.
		TopicBean result = null;
		try {
			Cursor cursor = db.rawQuery("select * from group_info3 where roomjid = ? and uid = ?",new String[] { roomjid, uid });
			try {
					
					while(cursor.moveToNext()) {
						
						if (result == null) {
							result = new TopicBean();
						}
						result.setAccountid(cursor.getString(cursor.getColumnIndex("accountid")));
						result.setContent(cursor.getString(cursor.getColumnIndex("content")));
						result.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
						result.setId(cursor.getString(cursor.getColumnIndex("id")));
						result.setName(cursor.getString(cursor.getColumnIndex("group_name")));
						result.setPv(cursor.getString(cursor.getColumnIndex("pv")));
						result.setType(cursor.getString(cursor.getColumnIndex("type")));
					}
				
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
