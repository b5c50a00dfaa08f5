/*
 * Stores and reads search records in the SearchRecord table through the given SQLiteOpenHelper.
 * Each write opens a writable database, runs one insert or delete and closes the database again;
 * it returns false when a SQLException is caught. Reads build a SELECT with a fixed column order,
 * which queryList relies on when it reads columns 0 to 4 into SearchRecord objects under LOCK.
 * queryFirst takes the first entry of that list.
 */
package com.rennevel.smarkparking.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.rennevel.sdk.datas.SearchRecord;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordDao {

	public static final Object LOCK = new Object(); 
	
	private final SQLiteOpenHelper helper;
	public SearchRecordDao(SQLiteOpenHelper helper){
		this.helper = helper;
	}
	
	
	private static final ContentValues buildValues(SearchRecord record,boolean isCreate){
		ContentValues values = new ContentValues(5);
		values.put("[lat]", record.lat);
		values.put("[name]", record.name);
		values.put("[lon]", record.lon);
		values.put("[create_time]", record.create_time);
		values.put("[addr]", record.addr);
		return values;
	}
	
	public static final void createTable(SQLiteDatabase db){
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ").append("SearchRecord");
		builder.append("([lat]").append(" REAL,");
		builder.append("[name]").append(" TEXT,");
		builder.append("[lon]").append(" REAL,");
		builder.append("[create_time]").append(" TEXT,");
		builder.append("[addr]").append(" TEXT);");
		db.execSQL(builder.toString());
	}
	
	private static final boolean insertRecord(SQLiteDatabase db,SearchRecord device){
		ContentValues values = buildValues(device, true);
		// insert returns the new row id, or -1 on failure, so any positive id counts as saved.
		return db.insert("SearchRecord", null, values) > 0;
	}
	
	private static final boolean deleteRecords(SQLiteDatabase db,String where,String[] args){
		int drows = db.delete("SearchRecord",where, args);
		// Returns true only when at least one row was deleted, so deleting from an empty table
		// returns false.
		return (drows > 0);
	}
	
	public Cursor queryRecords(String query,String[] args){
		StringBuilder sql = new StringBuilder("SELECT ");
		sql.append("[lat]").append(",");
		sql.append("[name]").append(",");
		sql.append("[lon]").append(",");
		sql.append("[create_time]").append(",");
		sql.append("[addr]");
		sql.append(" FROM ");
		// The query text is appended as a raw WHERE clause, and its ? placeholders are filled from
		// args. An empty or null query selects every row, in no set order.
		sql.append(TextUtils.isEmpty(query)?"SearchRecord":"SearchRecord WHERE " + query);
		SQLiteDatabase db = helper.getReadableDatabase();
		// The returned cursor stays open; the caller must close it.
		return db.rawQuery(sql.toString(), args);
	}
	
	public boolean deleteAll(){
		SQLiteDatabase db = null;
		try{
			db = helper.getWritableDatabase();
			return deleteRecords(db,null,null);
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			if(db != null)
				db.close();
		}
		return false;
	}
	
	public boolean saveRecord(SearchRecord record){
		SQLiteDatabase db = null;
		try{
			db = helper.getWritableDatabase();
			return insertRecord(db, record);
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			if(db != null)
				db.close();
		}
		return false;
	}
	
	public List<SearchRecord> queryList(String query,String[] args){
		List<SearchRecord> mRecords = null;
		Cursor cursor = null;
		try{
			synchronized (LOCK) {
				cursor = queryRecords(query,args);
				// An empty result gives null rather than an empty list, and so does a caught
				// SQLException.
				if(cursor == null ||cursor.getCount() < 1)return null;
				mRecords = new ArrayList<SearchRecord>(cursor.getCount());
				while(cursor.moveToNext()){
					SearchRecord record = new SearchRecord();
					// NULL columns fall back to 0 for coordinates and to an empty string for text.
					record.lat = cursor.isNull(0)?0:cursor.getDouble(0);
					record.name = cursor.isNull(1)?"":cursor.getString(1);
					record.lon = cursor.isNull(2)?0:cursor.getDouble(2);
					record.create_time = cursor.isNull(3)?"":cursor.getString(3);
					record.addr = cursor.isNull(4)?"":cursor.getString(4);
					mRecords.add(record);
				}
				cursor.close();
			}
		}catch(SQLException e){
			e.printStackTrace();
			return null;
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return mRecords;
	}
	
	public SearchRecord queryFirst(String query,String[] args){
		List<SearchRecord> records = queryList(query,args);
		// Unless the query text includes an ORDER BY, the first record is simply whichever row
		// SQLite returns first.
		if(records != null && records.size() > 0)
			return records.get(0);
		else
			return null;
	}
}
