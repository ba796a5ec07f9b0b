/*
 * SQLiteOpenHelper for the cugapp.db file, which Dao uses. onCreate builds cource_table, whose _id
 * the app supplies, and studyrecord, whose _id SQLite assigns and whose parentid holds a
 * cource_table _id. onUpgrade drops both tables and builds them again. The execSQL helpers and
 * query(sql, args) run statements on the database that getWritableDatabase or getReadableDatabase
 * opens.
 */
package com.lanravo.cug.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class Dbhelper extends SQLiteOpenHelper {

	private static String DATABASE_NAME ="cugapp.db";
	/**
	 * Raising this value makes existing installs run onUpgrade, which deletes all stored courses
	 * and records.
	 */
	private static int version = 1;
	
	File dbf;

	public Dbhelper(Context context) {
		super(context, DATABASE_NAME, null, version);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		create(db);
	}

	private void create(SQLiteDatabase db) {
		Log.e("date====", "dao");
		// 课程信息表
		String sql_cource_table = "create table cource_table(" +
				"_id integer PRIMARY KEY, courseid varchar(50), coursename varchar(50)," +
				"userid varchar(50), ctype varchar(50)" + ")";
		// 学习记录表
		String sql_studyrecord= "create table studyrecord(" +
				"_id integer PRIMARY KEY AUTOINCREMENT, identifier varchar(100), title varchar(50)," +
				"time varchar(50), chapter varchar(50), resoures varchar(50)," +
				"ctype varchar(50), starttime varchar(50)," +
				"courseid varchar(50),parentid integer)";

		db.execSQL(sql_cource_table);
		db.execSQL(sql_studyrecord);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql_cource_table = "drop table if exists cource_table";
		String sql_studyrecord = "drop table if exists studyrecord";

		db.execSQL(sql_cource_table);
		db.execSQL(sql_studyrecord);

		// Drops come first so that onCreate's plain "create table" does not fail on existing
		// tables.
		onCreate(db);
	}
	
	@Override
	public void close(){
		if(dbf != null && dbf.exists()){
			SQLiteDatabase.openOrCreateDatabase(dbf, null).close();
		}
		super.close();
	}

	/**
	 * 执行SQL语句
	 */
	public void execSQL(String sql, Object[] bindArgs) {
		// Each call opens the writable database and leaves it open.
		SQLiteDatabase database = getWritableDatabase();
		database.execSQL(sql, bindArgs);
	}
	public void execSQL(String sql) {
		SQLiteDatabase database = getWritableDatabase();
		database.execSQL(sql);
	}

	/**
	 * 查询语句，获取结果
	 */
	public Cursor query(String sql, String[] selectionArgs) {
		SQLiteDatabase database = getReadableDatabase();
		// The caller must close the returned Cursor.
		return database.rawQuery(sql, selectionArgs);
	}
	public Cursor query(String sql){
		SQLiteDatabase database = getReadableDatabase();
		return null;
	}
}
