/*
 * Shows the about screen: a background stretched to the whole surface, a picture centred on it,
 * and a back button in the top-right corner. A press inside the button, reported through point(),
 * moves state from 0 to 1, and paint() then draws the button's pressed look. Each call to action()
 * while state is 1 counts time down, and at zero it sets state to 2, which the caller reads
 * through getState(). The same state value drives both drawing and input handling.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class AboutMenu {
	
	private Bitmap helpimg=null;
	private int x=0;
	private int y=0;
	private int width=0;
	private int height=0;
	private menuObject menu=null;
	private Bitmap background=null;
	private Bitmap backmenu=null;
	private Bitmap selectbackmenu=null;
	/**
	 * 0 means idle and accepting touches, 1 means pressed and counting down, 2 means finished. Any
	 * other value draws the idle art and ignores touches.
	 */
	private int state=0;
	/**
	 * Ticks remaining in state 1 before state becomes 2. Only action() changes it, so it starts at
	 * 2 just once per instance.
	 */
	private int time=2;
	private Paint p=new Paint();
	public AboutMenu(Resources res,int w,int h){
		background=new BitmapEncryption().getBitmapnormal(res, "title.png");
		backmenu=new BitmapEncryption().getBitmapnormal(res, "backmenu.png");
		selectbackmenu=new BitmapEncryption().getBitmapnormal(res, "select_bg.png");
		
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so the aspect ratio is not kept. For example, a 480×320
		// image on an 800×480 surface gets s1≈1.667 and s2=1.5.
		float s1=(float)w/(float)background.getWidth();
		float s2=(float)h/(float)background.getHeight();
		matrix.postScale(s1, s2);
		background = Bitmap.createBitmap(background,0,0,background.getWidth(),background.getHeight(),matrix,true);
		
		menu=new menuObject();
		menu.setImg(new BitmapEncryption().getBitmapnormal(res, "no_select_bg.png"));
		menu.setWidth(menu.getImg().getWidth());
		menu.setHeight(menu.getImg().getHeight());
		// Places the button 5 px in from the right and top edges.
		menu.setX(w-menu.getWidth()-5);
		menu.setY(5);
		helpimg=new BitmapEncryption().getBitmapnormal(res, "about2.png");
		width=helpimg.getWidth();
		height=helpimg.getHeight();
		// Integer division centres the picture. For example, w=800 and width=301 give
		// x=400-150=250.
		x=w/2-width/2;
		y=h/2-height/2;
		p.setColor(Color.WHITE);
		p.setTextSize(13f);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		
	}
	public void paint(Canvas canvas){
		
		canvas.drawBitmap(background, 0, 0,new Paint());

		canvas.drawBitmap(helpimg, x, y, new Paint());
		if(state!=1){
			canvas.drawBitmap(menu.getImg(), menu.getX(), menu.getY(), new Paint());
			Matrix matrix = new Matrix();			
			// backmenu holds two labels stacked vertically. The top half is the idle label, and
			// the bottom half (cut out when state is 1) is the pressed one. height/2/2 is half of
			// the drawn half, which centres the label vertically on the button.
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
				// The comparisons are strict, so a press exactly on the button's border is
				// ignored. Only ACTION_DOWN is looked at.
				if(px>menu.getX()&&py>menu.getY()&&px<menu.getX()+menu.getWidth()&&py<menu.getY()+menu.getHeight()){
					state=1;
				}
				break;
			default:
				break;
			}
		}
	}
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
