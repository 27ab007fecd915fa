/*
 * Runs the end screen as a small state machine. In state 0 it waits for a tap; point then moves it
 * to state 1 and records which button was hit. action, called repeatedly, counts time down from 2
 * and reaches state 2 on its second call in state 1. paint draws the stretched background, the
 * result picture and both buttons, plus a highlight on the chosen button in state 1. Callers read
 * getState and getSelect to act on the choice.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * End-of-game screen: a full-screen background, a centred result picture (gamepass.png when
 * gamepass is true, otherwise end_game.png) and two buttons.
 */
public class EndMenu {
	private Bitmap helpimg = null;
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private menuObject[] menu = null;
	private Bitmap background = null;
	/**
	 * Each label image holds two halves stacked vertically. The top half is drawn normally, and
	 * the bottom half is drawn on the chosen button. Index 0 is backmenu.png and index 1 is
	 * continue_game.png.
	 */
	private Bitmap[] result = null;
	private Bitmap selectbackmenu = null;
	private int state = 0;
	private int time = 2;
	private int select = 0;
	private Bitmap noselect = null;
	public EndMenu(Resources res,int w,int h,boolean gamepass){		
		background = 
			new BitmapEncryption().getBitmapnormal(res,"bg1.png");
		result = new Bitmap[2];
		result[0] = 
			new BitmapEncryption().getBitmapnormal(res,"backmenu.png");
		result[1] = 
			new BitmapEncryption().getBitmapnormal(res,"continue_game.png");
		selectbackmenu = 
			new BitmapEncryption().getBitmapnormal(res,"select_bg.png");
		Matrix matrix = new Matrix();
		// Separate x and y factors stretch the background exactly to w by h, so its aspect ratio
		// can change.
		float multiplew = (float)w/(float)background.getWidth();
		float multipleh = (float)h/(float)background.getHeight();
		matrix.postScale(multiplew, multipleh);
		background = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), matrix, true);
		noselect = new BitmapEncryption().getBitmapnormal(res,"no_select_bg.png");	
		// Both buttons take their size from no_select_bg.png. Button 0 sits 5 px in from the
		// top-right corner and button 1 sits 5 px in from the top-left.
		menu = new menuObject[2];
		for (int i = 0; i < 2; i++) {
			menu[i] = new menuObject();
			if (i == 0) {
				menu[i].setWidth(noselect.getWidth());
				menu[i].setHeight(noselect.getHeight());
				menu[i].setX(w - menu[i].getWidth() - 5);
				menu[i].setY(5);
			} else {
				menu[i].setWidth(noselect.getWidth());
				menu[i].setHeight(noselect.getHeight());
				menu[i].setX(5);
				menu[i].setY(5);
			}			
		}
		if(!gamepass)
		helpimg = 
			new BitmapEncryption().getBitmapnormal(res,"end_game.png");
		else
		helpimg = 
			new BitmapEncryption().getBitmapnormal(res,"gamepass.png");
		width = helpimg.getWidth();
		height = helpimg.getHeight();
		
		// Centres the result picture. A picture larger than the screen gets negative coordinates
		// and is clipped equally on both sides.
		x = w/2 - width/2;
		y = h/2 - height/2;		
	}
	class menuObject{
		private int width;
		private int height;
		private int x;
		private int y;
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		public int getX() {
			return x;
		}
		public void setX(int x) {
			this.x = x;
		}
		public int getY() {
			return y;
		}
		public void setY(int y) {
			this.y = y;
		}
	}
	public void paint(Canvas canvas){
		canvas.drawBitmap(background, 0, 0, new Paint());
		canvas.drawBitmap(helpimg, x, y, new Paint());
		for (int i = 0; i < 2; i++) {
			canvas.drawBitmap(noselect, menu[i].getX(), menu[i].getY(), new Paint());
			Matrix matrix = new Matrix();
			// Crops the top half of the label. The y offset subtracts height/2/2, which is half of
			// that half-strip, so the strip is centred vertically on the button.
			Bitmap bitmapout =  Bitmap.createBitmap(result[i],
					0, 0, result[i].getWidth(),
					result[i].getHeight()/2, matrix, true);
			canvas.drawBitmap(bitmapout,
					menu[i].getX() + menu[i].getWidth() / 2
							- result[i].getWidth() / 2,
					menu[i].getY() + menu[i].getHeight() / 2
					- result[i].getHeight()/2 / 2, new Paint());
			// In state 1, select_bg.png and the bottom half of the chosen label are drawn over the
			// chosen button.
			if (state == 1) {
				canvas.drawBitmap(selectbackmenu, menu[select].getX(), menu[select].getY(), new Paint());
				Bitmap x = Bitmap.createBitmap(result[select],
						0, result[select].getHeight()/2, result[select].getWidth(),
						result[select].getHeight()/2, matrix, true);
				canvas.drawBitmap(x,
						menu[select].getX() + menu[select].getWidth() / 2
								- result[select].getWidth() / 2,
						menu[select].getY() + menu[select].getHeight() / 2 
						- result[select].getHeight()/2 / 2, new Paint());				
			}
		}
	}
	public  void point(int action,int x ,int y){
		// Taps are ignored once a button is chosen, so the choice cannot change during the
		// countdown. The bounds are strict, so a tap exactly on a button's edge misses it.
		if(state==0){
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				for (int i = 0; i < 2; i++) {
					if (x > menu[i].getX()
							&& y > menu[i].getY()
							&& x < menu[i].getX()
									+ menu[i].getWidth()
							&& y < menu[i].getY()
									+ menu[i].getHeight()) {
						state = 1;
						select = i;
					}
				}
				break;
			}			
		}
	}
	public void action(){
		// time is never reset. If setState puts the screen back into state 1 after the countdown,
		// the next call decrements time from 0 to -1 and moves straight to state 2.
		if(state==1){
			time--;
			if(time<=0){
				state = 2;
			}
		}
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
	public int getSelect() {
		return select;
	}
	public void setSelect(int select) {
		this.select = select;
	}
}
