/*
 * Plays explosion animations from a pool of three slots that share five frames, each scaled to
 * 40%. bomb() claims the first idle slot, places it at the given top-left corner and rewinds it.
 * paint() draws every live slot's current frame and then advances it. Each explosion therefore
 * lasts five paint() calls and then frees its slot. A bomb() call made while all three slots are
 * live is dropped.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BombSprite {
	
	private int many=5;
	
	private BombObject[] bomb=null;
	
	/**
	 * Field initialisers run in order, so many is already 5 when this array is sized.
	 */
	private Bitmap[] img=new Bitmap[many];
	
	private int width=0;
	private int height=0;
	
	public BombSprite(Resources res,int w,int h){
		String[] filename=new String[many];
		filename[0]="super_power_5.png";
		filename[1]="super_power_6.png";
		filename[2]="super_power_7.png";
		filename[3]="super_power_8.png";
		filename[4]="super_power_9.png";
		float scale=0.4f; 
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		for(int i=0;i<many;i++){
			img[i]=new BitmapEncryption().getBitmapnormal(res, filename[i]);
			img[i] = Bitmap.createBitmap(img[i],0,0,img[i].getWidth(),img[i].getHeight(),matrix,true);
		}
		bomb=new BombObject[3];
		for(int i=0;i<3;i++){
			bomb[i]=new BombObject();
		}
		// Reports the first frame's scaled size. bomb() places explosions by their top-left
		// corner, not their centre.
		width=img[0].getWidth();
		height=img[0].getHeight();
	}

	public void paint(Canvas canvas){
		for(int i=0;i<3;i++){
			if(bomb[i].getLife()){
				canvas.drawBitmap(img[bomb[i].getTurn()], bomb[i].getX(), bomb[i].getY(), new Paint());
				// The frame advances after drawing, so turns 0 to 4 are each shown once. At 5 the
				// slot is freed before turn could index past the array.
				bomb[i].setTurn(bomb[i].getTurn()+1);
				if(bomb[i].getTurn()>=many){
					bomb[i].setLife(false);
				}
			}
		}		
	}

	public void bomb(int x,int y){
		boolean bl=true;
		for(int i=0;i<3;i++){
			// bl stops the search after the first free slot, so one call starts at most one
			// explosion.
			if(bl&&!bomb[i].getLife()){
				bomb[i].setX(x);
				bomb[i].setY(y);
				bomb[i].setLife(true);
				bomb[i].setTurn(0);
				bl=false;
				
			}
		}
	}

	class BombObject{
		private int x=0;
		private int y=0;
		private int turn=0;
		private boolean life=false;
		public BombObject(){
		}
		public boolean getLife() {
			return life;
		}
		public void setLife(boolean life) {
			this.life = life;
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
		public int getTurn() {
			return turn;
		}
		public void setTurn(int turn) {
			this.turn = turn;
		}
		
	}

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
	
}
