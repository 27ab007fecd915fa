/*
 * Builds and draws the title screen: a background stretched to the screen and eight buttons, each
 * cut from a strip whose left half is the normal image and right half the pressed one. point
 * reacts only in state 0, recording which button was touched and moving to state 1; paint draws
 * that button pressed while state is 1; action counts two calls before moving to state 2.
 * buttonMusic swaps button 5's images for the music on or off art. In this code only setState
 * returns state to 0.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class MenuList {
	private Bitmap menu_bg = null;
	private MenuObject menu[] = null;
	private int many = 8;//菜单项数量
	private int state = 0;//0安静态，1触屏态，2跳转态
	private int select = 0; 
	/**
	 * Counts action calls made in state 1; it is set back to 2 when state reaches 2, ready for the
	 * next press.
	 */
	private int time = 2;//个计数器而已
	/**
	 * Holds the background's stretch factors and is reused when cutting every button, so buttons
	 * get the same stretch as the background.
	 */
	private Matrix m = new Matrix();
	public MenuList(Resources r, int w, int h, boolean music) {
		//屏幕适应比例
		float multiplew = w / 480f;
		float multipleh = h / 320f;
		//菜单背景
		menu_bg = new BitmapEncryption().getBitmapnormal(r, "title.png");
		// Width and height are scaled separately, so the background fills the screen without
		// keeping its aspect ratio.
		float s1 = (float) w / (float) menu_bg.getWidth();
		float s2 = (float) h / (float) menu_bg.getHeight();
		m.postScale(s1, s2);
		menu_bg = Bitmap.createBitmap(menu_bg, 0, 0, menu_bg.getWidth(), menu_bg.getHeight(), m, true);
		//菜单图片
		menu = new MenuObject[many];
		String filename[] = {
							"game_start.png",
							"game_goon.png",
							"game_more.png",
							"game_sequence.png",
							"game_about.png",
							"game_music_on.png",
							"game_help.png",
							"game_exit.png"};
		// Only button 5 depends on the music flag.
		if (!music) {//音乐图片没有播放
			filename[5] = "game_music_off.png";
		}
		//屏幕坐标
		int x[] = {
					(int)(32*multiplew), 
					(int)(96*multiplew), 
					(int)(161*multiplew), 
					(int)(189*multiplew),
					(int)(256*multiplew),
					(int)(310*multiplew),
					(int)(368*multiplew),
					(int)(417*multiplew)};
		int y[] = {
					(int)(149*multipleh),
					(int)(229*multipleh),
					(int)(171*multipleh),
					(int)(274*multipleh),
					(int)(272*multipleh),
					(int)(272*multipleh),
					(int)(268*multipleh),
					(int)(244*multipleh)};
		//显示哪个干什么
		for (int i=0; i<many; i++) {
			menu[i] = new MenuObject();
			Bitmap img = new BitmapEncryption().getBitmapnormal(r, filename[i]);
			Bitmap b = Bitmap.createBitmap(img, 0, 0, img.getWidth()/2, img.getHeight(), m, true);
			menu[i].setImg1(b);
			b = Bitmap.createBitmap(img, img.getWidth()/2, 0, img.getWidth()/2, img.getHeight(), m, true);
			menu[i].setImg2(b);
			menu[i].setX(x[i]);
			menu[i].setY(y[i]);
			// The hit box is the size of the scaled normal image.
			menu[i].setWidth(menu[i].getImg1().getWidth());
			menu[i].setHeight(menu[i].getImg1().getHeight());
		}
	}
	
	/**
	 * Rebuilds both halves of button 5 with the same matrix; its position, width and height are
	 * left as they were.
	 */
	public void buttonMusic(Resources r, boolean music) {
		Bitmap b;
		Bitmap img;
		if(!music){
			img = new BitmapEncryption().getBitmapnormal(r, "game_music_off.png");
		}else{
			img = new BitmapEncryption().getBitmapnormal(r, "game_music_on.png");
		}
		b = Bitmap.createBitmap(img, 0, 0, img.getWidth()/2, img.getHeight(), m, true);
		menu[5].setImg1(b);
		b = Bitmap.createBitmap(img, img.getWidth()/2, 0, img.getWidth()/2, img.getHeight(), m, true);
		menu[5].setImg2(b);
	}
	
	public void paint(Canvas canvas) {
		canvas.drawBitmap(menu_bg, 0, 0, new Paint());
		//绘制各个菜单
		for (int i=0; i<many; i++) {
			// Button 2 is not drawn, though point still tests its rectangle.
			if (i != 2) {
				if (select == i && state == 1) {
					canvas.drawBitmap(menu[select].getImg2(), menu[select].getX(), menu[select].getY(), new Paint());
				}
				else {
					canvas.drawBitmap(menu[i].getImg1(), menu[i].getX(), menu[i].getY(), new Paint());
				}
			}
		}
	}
	
	public void point(int action, int px, int py) {
		if (state == 0) {
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					// The loop does not stop at a hit, so where rectangles overlap the higher
					// index is selected.
					for (int i=0; i<many; i++) {
						if (px > menu[i].getX() && py > menu[i].getY() 
								&& px < menu[i].getX() + menu[i].getWidth() 
								&& py < menu[i].getY() + menu[i].getHeight()) {
							select = i;
							state = 1;
						}
					}
					break;
			}
		}
	}
	
	public void action() {
		// With time = 2, the first call leaves 1 and the second reaches 0, switching to state 2.
		if (state == 1) {
			time--;
			if (time <= 0) {
				state = 2;//菜单选择，图片随后跳转
				time = 2;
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

	class MenuObject {
		private int x = 0;
		private int y = 0;
		private Bitmap img1 = null;
		private Bitmap img2 = null;
		private int width = 0;
		private int height = 0;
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
		public Bitmap getImg1() {
			return img1;
		}
		public void setImg1(Bitmap img1) {
			this.img1 = img1;
		}
		public Bitmap getImg2() {
			return img2;
		}
		public void setImg2(Bitmap img2) {
			this.img2 = img2;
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
}
