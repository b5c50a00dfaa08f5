/*
 * Holds the CREATE TABLE statement for parklotsHistory, which DatabaseHelper runs when the
 * database is created.
 */
package com.rennevel.smarkparking.db;

import android.database.sqlite.SQLiteDatabase;

public class ParkLotsHistoryTable {

	public static final Object LOCK = new Object();
	
	static final void createTable(SQLiteDatabase db){
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ").append("parklotsHistory");
		builder.append("([name]").append(" TEXT,");
		builder.append("[addr]").append(" TEXT,");
		builder.append("[create_time]").append(" TEXT,");
		// All four columns, _id included, are TEXT, and the table declares no key.
		builder.append("[_id]").append(" TEXT);");
		db.execSQL(builder.toString());
	}
}
