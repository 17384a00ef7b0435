/*
 * Opens the app's SQLite file "uzuoo_pro.db" at version 1 through the static getDatabase, which
 * keeps one connection in a static field for callers such as MessageDao. onCreate makes two
 * tables: conversation summaries and message rows, both keyed by id and by the owning account id
 * in selfid. onUpgrade does nothing.
 */
package com.zentenia.uzuoobus.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zentenia.uzuoobus.UzuooProApp;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static SQLiteDatabase db;
    /**
     * IF NOT EXISTS keeps the statement harmless if the table is already there.
     */
    private final String createMsgGroupSql = "create table IF NOT EXISTS TABLE_MSG_GROUP(" +
            "id varchar(100) not null," +
            "selfid varchar(100) not null," +
            "name varchar(100) not null," +
            "avatar varchar(100) not null," +
            "message varchar(200)," +
            "timestamp varchar(100)," +
            "newmsgcount integer )";

    private final String createMsgSql = "create table IF NOT EXISTS TABLE_MSG(" +
            "id varchar(100) not null," +
            "selfid varchar(100) not null," +
            "message text not null," +
            "timestamp varchar(100) not null)";

    public DatabaseHelper(Context context, int version) {
        super(context, "uzuoo_pro.db",  null , version);
    }

    /**
     * Opens the connection on first use with the application context, then returns the same object
     * on later calls. getReadableDatabase returns a writable database when it can, which
     * MessageDao relies on for its inserts, updates and deletes.
     */
    public static SQLiteDatabase getDatabase(){
        if ( db == null ){
            DatabaseHelper helper = new DatabaseHelper(UzuooProApp.getAppContext(), 1);
            db = helper.getReadableDatabase();
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createMsgGroupSql);
        db.execSQL(createMsgSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
