/*
 * Opens the app's SQLite file "lebo.db" at schema version 1 through one shared helper. When the
 * file is first created, it creates the park-lot history and search-record tables.
 */
package com.rennevel.smarkparking.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static DatabaseHelper instance;

	private static final String DB_NAME = "lebo.db";

	public static final int VERSION_1 =1;
	
	/**
	 * Synchronized so that concurrent first calls still build only one helper; the Context from
	 * the first call is the one kept.
	 */
	public static synchronized DatabaseHelper getInstance(Context c){
		if(instance == null){
			instance = new DatabaseHelper(c,null);
		}
		return instance;
	}
	
	private DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory){
		super(context, DB_NAME, factory, VERSION_1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		ParkLotsHistoryTable.createTable(db);
		SearchRecordDao.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
