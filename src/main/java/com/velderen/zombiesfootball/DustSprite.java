/*
 * Plays a short looping dust animation at the feet of up to three zombies at once. dust takes a
 * free slot from a fixed pool of three and ties it to a zombie index. paint draws each live slot
 * under that zombie and steps its frame. It frees the slot once the zombie's back value is zero or
 * below, or after twelve draws.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class DustSprite {
	private int many = 5; 
	private DustObject[] dust = null;
	/**
	 * Five frames. The constructor loads each one and scales it to 40% of its size.
	 */
	private Bitmap[] img = new Bitmap[many];
	private int width = 0;
	private int height = 0;
	public DustSprite(Resources res,int w,int h){
		float scale = 0.4f;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);	
		for(int i =0;i<many;i++){
			img[i] = 
				new BitmapEncryption().getBitmapnormal(res,"special_efficacy_dust_"+i+".png");
			img[i] = Bitmap.createBitmap(img[i], 0, 0, img[i].getWidth(), img[i].getHeight(), matrix, true);
		}		
		int temp = 3;
		dust = new DustObject[temp];
		for(int i =0 ;i<temp;i++){
			dust[i] = new DustObject();
		}
		// Frame size comes from the first frame. paint uses it to centre the dust on the zombie,
		// shifted 30 px left, and to place the dust's bottom edge 5 px below the zombie's bottom
		// edge.
		width = img[0].getWidth();
		height = img[0].getHeight();
	}
	class DustObject{
		private int turn = 0;
		private boolean life = false;
		private int select = 0;
		private int count = 0;
		public DustObject(){			
		}
		public int getCount() {
			return count;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public int getSelect() {
			return select;
		}
		public void setSelect(int select) {
			this.select = select;
		}
		public boolean getLife() {
			return life;
		}
		public void setLife(boolean life) {
			this.life = life;
		}
		public int getTurn() {
			return turn;
		}
		public void setTurn(int turn) {
			this.turn = turn;
		}		
	}
	public void dust(int select){
		boolean find= true;
		for(int i = 0;i<3;i++){			
			// find lets only the first free slot take the request. When all three slots are live,
			// the request is dropped.
			if(find&&!dust[i].getLife()){
				dust[i].setSelect(select);
				dust[i].setLife(true);
				dust[i].setTurn(0);
				dust[i].setCount(0);		
				find = false;
			}
		}		
	}
	public void paint(Canvas canvas, ZombiesSprite zombies){
		for(int i = 0 ;i<3 ;i++){			
			if(dust[i].getLife()){				
				canvas.drawBitmap(img[dust[i].getTurn()], 
					zombies.getZombies()[dust[i].getSelect()].getX() + zombies.getZombies()[dust[i].getSelect()].getWidth()/2 - getWidth()/2-30, 
					zombies.getZombies()[dust[i].getSelect()].getY() +zombies.getZombies()[dust[i].getSelect()].getHeight() -getHeight()+5, 
					new Paint());
				// turn wraps through frames 0 to 4 while count keeps rising. A full twelve-draw
				// life therefore plays the frame loop about 2.4 times.
				dust[i].setTurn(dust[i].getTurn()+1);
				dust[i].setCount(dust[i].getCount()+1);
				if(dust[i].getTurn()>=many){
					dust[i].setTurn(0);
				}
				if(zombies.getZombies()[dust[i].getSelect()].getBack()<=0 || dust[i].getCount() > 11){
					dust[i].setLife(false);
				}
			}			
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
