/*
 * Stores score results in a single SQLite table and returns them as an int array sorted highest
 * first. Each of insert, select and delete opens the database and closes it before returning.
 */
package com.velderen.zombiesfootball;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public class SequenceSqlite extends SQLiteOpenHelper {
	private String table="tablex";
	public SequenceSqlite(Context context){
		super(context,"zombies",null,1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table "
				+ table
				+ "(id INTEGER primary key autoincrement,cdi text,num int)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising the version passed to super drops and recreates the table, so stored scores are
		// lost on upgrade.
		String sql = "DROP TABLE IF EXISTS " + table;
		db.execSQL(sql);
		onCreate(db);
	}

	public void insert(int result) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Every row gets the same marker value "1", and delete() matches that value, so delete()
		// removes every row that insert() wrote.
		cv.put("cdi", "1");
		cv.put("num",result);
		db.insert(table, null, cv);
		db.close();
		cv.clear();cv=null;
	}

	public int[] select() {
		int result=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor =db.query(table, null, null, null, null, null, null);
		Vector<Integer>list=new Vector<Integer>();
		while (cursor.moveToNext()) {
			result= cursor.getInt(cursor.getColumnIndex("num"));
			list.add(result);
		}
		db.close();
		cursor.close();cursor=null;db=null;
		// An empty table yields a zero-length array, and sortDescending then runs no passes and
		// returns it unchanged.
		int size=list.size();int []re=new int[size];
		for(int i=0;i<size;i++){
			re[i]=list.elementAt(i);
		}
		// sortDescending() sorts the array in place, highest first.
		return sortDescending(re);
	}
	public void delete() {
		SQLiteDatabase db = this.getWritableDatabase();
		String whereClause = "cdi=?";
		String[] whereArgs = new String[] { Integer.toString(1) };
		db.delete(table, whereClause, whereArgs);
		db.close();
	}
	/**
	 * Bubble sort with length-1 full passes. For [3,7,5], the first pass gives [7,3,5] and then
	 * [7,5,3]. Neighbours swap only when the left one is strictly smaller, so equal scores stay in
	 * place.
	 */
	public int[] sortDescending(int []c){
		int temp;int size=c.length-1;
		for(int j=0;j<size;j++){
			for(int i=0;i<size;i++){
				temp=c[i];
				if(c[i]<c[i+1]){
					c[i]=c[i+1];
					c[i+1]=temp;
				}
			}	
		}
		return c;
	}
}
