/*
 * Keeps one saved-game record (score, music setting, blood, laser, energy, wave) in a SQLite table
 * through SQLiteOpenHelper. select reads the table, and if it is empty it inserts a default
 * SqlObject, so later updates have a row to change. update and updatex then overwrite the stored
 * values. The music flag is stored inverted in insert, update and select alike: 0 means on and 1
 * means off.
 */
package com.velderen.zombiesfootball;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameSqlite extends SQLiteOpenHelper {

	public GameSqlite(Context context) {
		super(context, "gamezombiesx3", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table users (id INTEGER primary key autoincrement,score int,music int,blood int,laser int,energy int,wave int)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS users";
		// Any version change discards saved data: the table is dropped and recreated empty.
		db.execSQL(sql);
		this.onCreate(db);
	}

	public void insert(SqlObject rms) {
		SQLiteDatabase mydb = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("score", rms.getScore());
		if (rms.getMusic()) {
			cv.put("music", 0);
		} else {
			cv.put("music", 1);
		}
		cv.put("blood", rms.getBlood());
		cv.put("laser", rms.getLaser());
		cv.put("energy", rms.getEnergy());
		cv.put("wave", rms.getWave());
		mydb.insert("users", null, cv);
		mydb.close();
		cv.clear();
	}

	/**
	 * Carries one record between the view and the table. The no-argument values are the defaults a
	 * new save starts with: score 0, music on, blood 5, laser 0, energy 1, wave 1.
	 */
	class SqlObject {
		private int score = 0;
		private boolean music = true;
		private int blood = 5;
		private int laser = 0;
		private int energy = 1;
		private int wave = 1;

		public SqlObject() {

		}

		public SqlObject(int score, boolean music, int blood, int laser,
				int energy, int wave) {
			this.score = score;
			this.music = music;
			this.blood = blood;
			this.laser = laser;
			this.energy = energy;
			this.wave = wave;
		}

		public int getWave() {
			return wave;
		}

		public void setWave(int wave) {
			this.wave = wave;
		}

		public int getBlood() {
			return blood;
		}

		public void setBlood(int blood) {
			this.blood = blood;
		}

		public int getLaser() {
			return laser;
		}

		public void setLaser(int laser) {
			this.laser = laser;
		}

		public int getEnergy() {
			return energy;
		}

		public void setEnergy(int energy) {
			this.energy = energy;
		}

		public int getScore() {
			return score;
		}

		public void setScore(int score) {
			this.score = score;
		}

		public boolean getMusic() {
			return music;
		}

		public void setMusic(boolean music) {
			this.music = music;
		}

	}

	public SqlObject select() {
		SQLiteDatabase mydb = getReadableDatabase();
		Cursor cursor = mydb.query("users", null, null, null, null, null, null);
		SqlObject rms = new SqlObject();
		boolean bl = true;
		// Every row is copied into the same object, so if there are several rows the last one the
		// query returns wins.
		while (cursor.moveToNext()) {
			rms.setScore(cursor.getInt(cursor.getColumnIndex("score")));
			if (cursor.getInt(cursor.getColumnIndex("music")) == 0) {
				rms.setMusic(true);
			} else {
				rms.setMusic(false);
			}
			rms.setBlood(cursor.getInt(cursor.getColumnIndex("blood")));
			rms.setLaser(cursor.getInt(cursor.getColumnIndex("laser")));
			rms.setEnergy(cursor.getInt(cursor.getColumnIndex("energy")));
			rms.setWave(cursor.getInt(cursor.getColumnIndex("wave")));
			bl = false;
		}
		// bl stays true only when the table had no rows; the defaults are then inserted, so the
		// first select creates the record.
		if (bl) {
			this.insert(rms);
		}
		mydb.close();
		cursor.close();
		return rms;
	}

	public void delete() {
		SQLiteDatabase mydb = getWritableDatabase();
		String whereClause = "id=?";
		// Removes only the row whose id is 2.
		String[] whereArgs = { Integer.toString(2) };
		mydb.delete("users", whereClause, whereArgs);
		mydb.close();
	}

	public void update(SqlObject rms) {
		SQLiteDatabase mydb = getWritableDatabase();
		// The clause compares the literal '1' with the bound argument "1", which holds for every
		// row, so all rows in users receive these values.
		String whereClause = "'1'=?";
		String[] whereArgs = { Integer.toString(1) };
		ContentValues cv = new ContentValues();
		cv.put("score", rms.getScore());
		if (rms.getMusic()) {
			cv.put("music", 0);
		} else {
			cv.put("music", 1);
		}
		cv.put("blood", rms.getBlood());
		cv.put("laser", rms.getLaser());
		cv.put("energy", rms.getEnergy());
		cv.put("wave", rms.getWave());
		mydb.update("users", cv, whereClause, whereArgs);
		mydb.close();
		cv.clear();
	}

	/**
	 * Builds a SqlObject from loose values and goes through update, so the same inverted music
	 * encoding applies.
	 */
	public void updatex(int score, boolean music, int blood, int laser,
			int energy, int wave) {
		this.update(new SqlObject(score, music, blood, laser, energy, wave));
	}
}
