/*
 * Draws an in-game back button in the top-right corner and tracks its press. point() turns state 0
 * into 1 when a press lands inside the button. action(), called once per tick, counts down time
 * and sets state to 2 when it reaches zero, and the caller reads that through getState(). paint()
 * picks the idle or pressed art from the same state.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class BackGame {
	private menuObject menu=null;
	private Bitmap backmenu=null;
	private Bitmap selectbackmenu=null;
	/**
	 * 0 is idle and accepting touches, 1 is pressed and counting down, 2 is finished. Other values
	 * draw idle art and ignore touches.
	 */
	private int state=0;
	/**
	 * Ticks spent in state 1 before state becomes 2. Only action() changes it, and nothing here
	 * restores it to 2.
	 */
	private int time=2;
	public BackGame(Resources res,int w,int h){
		backmenu=new BitmapEncryption().getBitmapnormal(res, "backmenu.png");
		selectbackmenu=new BitmapEncryption().getBitmapnormal(res, "select_bg.png");
		
		menu=new menuObject();
		menu.setImg(new BitmapEncryption().getBitmapnormal(res, "no_select_bg.png"));
		menu.setWidth(menu.getImg().getWidth());
		menu.setHeight(menu.getImg().getHeight());
		// Sits 5 px in from the right edge and the top of a surface w wide.
		menu.setX(w-menu.getWidth()-5);
		menu.setY(5);

	}
	public void paint(Canvas canvas){
		if(state!=1){
			canvas.drawBitmap(menu.getImg(), menu.getX(), menu.getY(), new Paint());
			Matrix matrix = new Matrix();			
			// The upper half of backmenu is the idle label, and the lower half (cut when state is
			// 1) is the pressed label. backmenu.getHeight()/2/2 is half of the drawn half, which
			// centres the label vertically on the button.
			Bitmap backmenus=Bitmap.createBitmap(backmenu, 0, 0, backmenu.getWidth(), backmenu.getHeight()/2, matrix, true);			
			canvas.drawBitmap(backmenus, menu.getX()+menu.getWidth()/2-backmenu.getWidth()/2, menu.getY()+menu.getHeight()/2-backmenu.getHeight()/2/2, new Paint());
		}else if(state==1){
			canvas.drawBitmap(selectbackmenu, menu.getX(), menu.getY(), new Paint());
			Matrix matrix = new Matrix();			
			Bitmap backmenus=Bitmap.createBitmap(backmenu, 0, backmenu.getHeight()/2, backmenu.getWidth(), backmenu.getHeight()/2, matrix, true);
			canvas.drawBitmap(backmenus, menu.getX()+menu.getWidth()/2-backmenu.getWidth()/2, menu.getY()+menu.getHeight()/2-backmenu.getHeight()/2/2, new Paint());			
		}
	}
	public void point(int action,int px,int py){
		if(state==0){
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The comparisons are strict, so edge pixels don't count. Only ACTION_DOWN is
				// checked, and only while state is 0.
				if(px>menu.getX()&&py>menu.getY()&&px<menu.getX()+menu.getWidth()&&py<menu.getY()+menu.getHeight()){
					state=1;
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Does nothing unless state is 1. With time at 2, state becomes 2 on the second call after the
	 * press.
	 */
	public void action(){
		if(state==1){
		time--;
		if(time<=0){
			state=2;
		}
		}
	}
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	class menuObject{
		private int width;
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		private int height;
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		private Bitmap img;
		public Bitmap getImg() {
			return img;
		}
		public void setImg(Bitmap img) {
			this.img = img;
		}
		private int x;
		public int getX() {
			return x;
		}
		public void setX(int x) {
			this.x = x;
		}
		private int y;
		public int getY() {
			return y;
		}
		public void setY(int y) {
			this.y = y;
		}
	}
}
