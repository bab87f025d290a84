/*
 * Checks against a Robolectric SQLite database that updataFriendInfo overwrites the bigtype and
 * devType columns of a friend_info row that already exists for the given friend id and uid. The
 * row is inserted by raw SQL, updated, then read back with a single query on both keys.
 */
package com.brameria.hhylyh.framework.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 好友表：已有的好友行更新设备大类和设备类型后，读回的是新值。
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataBaseHelperTest {

    @Test
    public void anExistingFriendRowKeepsTheUpdatedDeviceTypes() {
        AppDataBaseHelper helper = AppDataBaseHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert into friend_info(friend_id,uid,nickname) values(?,?,?)", new Object[] { "dev1", "u1", "客厅空调" });

        // The assertions fix the argument order as friend id, devType, bigtype, uid: "12" comes
        // back in devType and "3" in bigtype.
        helper.updataFriendInfo(db, "dev1", "12", "3", "u1");

        Cursor cursor = db.rawQuery("select bigtype,devType from friend_info where friend_id = ? and uid = ?",
                new String[] { "dev1", "u1" });
        try {
            // moveToNext must succeed first; without it getString would read before the first row.
            assertTrue(cursor.moveToNext());
            assertEquals("3", cursor.getString(0));
            assertEquals("12", cursor.getString(1));
        } finally {
            cursor.close();
        }
    }
}
