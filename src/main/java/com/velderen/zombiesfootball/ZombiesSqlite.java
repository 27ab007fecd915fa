/*
 * Stores the zombie pool in one SQLite table and reads it back. insert first clears the rows
 * tagged cdi = '1', then writes one row per sprite, with life stored as 1 or 0. select reads rows
 * in query order into a five-slot array, and getInt counts rows so a caller can tell whether a
 * snapshot exists. Each method opens and closes its own database handle.
 */
package com.velderen.zombiesfootball;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ZombiesSqlite extends SQLiteOpenHelper{
	/**
	 * Table name shared by the schema, the upgrade drop and every query.
	 */
	private String table="tablex";
	//继承sqlite,这里继承结束后要重写两个方法，分别是onCreate，onUpgrade        
	  public ZombiesSqlite(Context context)
	  {        
	  // Raising the version number triggers onUpgrade, which drops and recreates the table and
	  // discards any saved snapshot.
	  super(context, "zombiesfssootballxxsx", null, 1);        
	  //“数据库名称”、“游标（创建的时候有时会用到默认为null）”、“版本（必须为大于0的整数）”        
	  }        
	  @Override        
	  public void onCreate(SQLiteDatabase db) {
		         
		   // Column names must match the ContentValues keys in insert and the getColumnIndex
		   // lookups in select; selectx holds the select value.
		   String sql = "create table " + table+ "(id INTEGER primary key autoincrement," 
				                         +"cdi text"+","
		                                 +"x int"+","
		                                 +"y int"+","
		                                 +"life int"+","
		                                 +"turn int" + "," 
				                         + "state int"+","
		                                 +"width int"+","
		                                 +"height int" + "," 
				                         + "size int"+","
		                                 + "selectx int"
				                         +","
				                         +"choice int"
				                         +","
				                         +"manylife int"
				                         +","
				                         +"superkiller int"
				                         +","
				                         +"back int"
				                         + ")";
		   db.execSQL(sql);
		  }   
	  //更新时触发此方法onCreate        
	  @Override        
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		   String sql = "DROP TABLE IF EXISTS " + table;
                db.execSQL(sql);
                onCreate(db);
		  }        
	  //插入到数据库
	  public void insert(ZombiesObject[]g){
		  // Clearing first keeps only the latest snapshot. Every row is written with cdi "1",
		  // which is exactly what delete matches.
		  delete();
          SQLiteDatabase db=this.getWritableDatabase();
          // One ContentValues is reused across rows; every key is written on each pass, so nothing
          // carries over from the previous sprite.
          ContentValues cv = new ContentValues();//实例化一个ContentValues用来装载待插入的数据 
          for(int i=0,size=g.length;i<size;i++){
              cv.put("cdi","1");//添加要更改的字段及内容
              cv.put("x",g[i].getX());
              cv.put("y",g[i].getY());
              if(g[i].getLife()==true){
            	  cv.put("life",1 );
              }else{
            	  cv.put("life",0 );
              }
	          cv.put("turn",g[i].getTurn());
	          cv.put("state",g[i].getState());
	          cv.put("width",g[i].getWidth());
	          cv.put("height",g[i].getHeight());
	          cv.put("size",g[i].getSize());
	          cv.put("selectx",g[i].getSelect());
	          cv.put("choice",g[i].getChoice());
	          cv.put("manylife",g[i].getManylife());
	          cv.put("superkiller",g[i].getSuperkiller());
	          cv.put("back",g[i].getBack());

	          db.insert(table, null, cv);
          }         
          db.close();
          cv.clear();
	  }
	  
	  //查询数据库
	  public ZombiesObject[] select(){
	          SQLiteDatabase db = this.getReadableDatabase ();

	       //生成一个游标：
	          Cursor cursor=db.query(table, null, null,null, null,null,null);
	       //获取游标中的数据：
	          ZombiesObject[] g = new ZombiesObject[5];
	          int i=0;
	          while(cursor.moveToNext()){
	        	  g[i]=new ZombiesObject();
		          g[i].setX(cursor.getInt(cursor.getColumnIndex("x")));
		          g[i].setY(cursor.getInt(cursor.getColumnIndex("y")));
		          // Any stored value other than 1 restores as not alive.
		          if(cursor.getInt(cursor.getColumnIndex("life"))==1){
		        	  g[i].setLife(true);
		          }else{
		        	  g[i].setLife(false);
		          }
		          g[i].setTurn(cursor.getInt(cursor.getColumnIndex("turn")));
		          g[i].setState(cursor.getInt(cursor.getColumnIndex("state")));
		          g[i].setWidth(cursor.getInt(cursor.getColumnIndex("width")));
		          g[i].setHeight(cursor.getInt(cursor.getColumnIndex("height")));
		          g[i].setSize(cursor.getInt(cursor.getColumnIndex("size")));
		          g[i].setSelect(cursor.getInt(cursor.getColumnIndex("selectx")));
		          g[i].setChoice(cursor.getInt(cursor.getColumnIndex("choice")));
		          g[i].setManylife(cursor.getInt(cursor.getColumnIndex("manylife")));
		          g[i].setSuperkiller(cursor.getInt(cursor.getColumnIndex("superkiller")));
		          g[i].setBack(cursor.getInt(cursor.getColumnIndex("back")));
	        	  i++;
	          }
	          db.close();
	          cursor.close();
	   return g;
	  }
	  
	  //查询数据库记录条数
	  public int getInt(){
		// Counts rows by stepping the cursor through the whole table.
		int i=0;
	          SQLiteDatabase db = this.getReadableDatabase();
	          Cursor cursor=db.query(table, null, null,null, null,null,null);
	          while(cursor.moveToNext()){
	        	  i++;
	          }
	          db.close();
	          cursor.close();
	   return i;
	  }
	  
	  //清除数据库
	  public void delete(){
		  SQLiteDatabase db = this.getWritableDatabase();
		  // Only rows with cdi = '1' are removed.
		  String whereClause="cdi=?";  
          String[] whereArgs={Integer.toString(1)};  
          db.delete(table, whereClause, whereArgs); 
          db.close();
	  }
}
