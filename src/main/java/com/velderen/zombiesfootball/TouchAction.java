/*
 * Manages a draggable kick handle beside the ball. A press on the handle arms it, and dragging
 * moves it within a bounded area. Releasing fires the ball through FootBall, using the power that
 * setTime built up in ResultNum while the handle was held. The handle is hidden while the ball
 * moves, and setInit puts it back beside the ball between shots.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class TouchAction {
	private int tempx = 0;
	private int tempy = 0;
	private boolean point=false;
	private TouchObject touch=null;
	private int time=0;
	public TouchAction(Resources res, int w, int h,FootBall fb) {
		Bitmap img=new BitmapEncryption().getBitmapnormal(res, "touch.png");
		// The handle starts 5 px from the left edge, vertically centred on the ball sprite; the
		// centre recorded here is the anchor for the drag limits.
		touch=new TouchObject(5, fb.getFb().getY()+fb.getFb().getHeight()/2-img.getHeight()/2, img.getWidth(), img.getHeight(), img);
	}

	public void paint(Canvas canvas,FootBall fb) {
		if(!fb.getFb().getMove()){
			canvas.drawBitmap(touch.getImg(), touch.getX(), touch.getY(),new Paint());
		}
	}
	public void setInit(FootBall fb){
		touch.setX(5);
		touch.setY(fb.getFb().getY()+fb.getFb().getHeight()/2-touch.getHeight()/2);
	}
	/**
	 * A press must start strictly inside the handle's bounds to arm it; the pointer position
	 * recorded then is the base for later drag deltas.
	 */
	public void point(int action,int px,int py,FootBall fb,ArrowAngle arrow,EnergyPower energy,BoySprite boy,Resources res, ResultNum re,GameMusic music){
		switch (action) {
		case MotionEvent.ACTION_DOWN:
            for(int i=0;i<2;i++){
            	if(px>touch.getX()&&py>touch.getY()&&px<touch.getX()+touch.getWidth()&&py<touch.getY()+touch.getHeight()){
    				point=true;
    				tempx = px;
    				tempy = py;
    				time=0;
    				boy.ready();
    			}
    		}
			break;
		case MotionEvent.ACTION_UP:
			if (point) {
				if (!fb.getFb().getBack() && !fb.getFb().getMove()) {
					fb.fire(arrow);
					music.foot();
					boy.kick();
				}
				time=0;
				// Power is handed over and energy reset to 1 on every armed release, even when the
				// ball was not fired because it was already moving or returning.
				fb.getFb().setPower(re.getEnergy());
				re.setEnergy(1);
			}
			point=false;
			break;
		case MotionEvent.ACTION_MOVE:
			if(point){
				int tmx=touch.getX();int tmy=touch.getY();
				// The handle moves by the pointer delta since the last accepted position.
				touch.setX(touch.getX()+px-tempx);
				touch.setY(touch.getY()+py-tempy);
				int cy=touch.getY()+touch.getHeight()/2;
				int dy=touch.getCy()-cy;
				// A move is kept only while the handle's centre stays within 100 px vertically of
				// its starting centre and x stays between -10 and 50. Otherwise the handle snaps
				// back and the base pointer is left unchanged, so the next delta is measured from
				// the last accepted point.
				if(dy<100&&dy>(-100)&&touch.getX()>-10&&touch.getX()<50){
					tempx = px;
					tempy = py;
				}else{
					touch.setX(tmx);
				    touch.setY(tmy);
				}
			}
			break;	
		}
	}
	public void setTime(EnergyPower energy,ResultNum re){
		if(point){
			time++;
		    // The energy level is time/5 clamped to 1..6. For example, 4 calls give 0, which is
		    // raised to 1; 12 calls give 2; 40 calls give 8, which is capped at 6. Any call while
		    // not armed resets the count.
		    int select=time*200/1000;
		    if(select<1){
		    	select=1;
		    }else if(select>6){
		    	select=6;
		    }
		    re.setEnergy(select);
		}else{
			time=0;
		}
	}

	public TouchObject getTouch() {
		return touch;
	}

	public void setTouch(TouchObject touch) {
		this.touch = touch;
	}
	
	class TouchObject {
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		private int cx=0;
		private int cy=0;
		private Bitmap img = null;

		public TouchObject(int x, int y, int width, int height, Bitmap img) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.img = img;
			// The centre is computed only here, so later setX and setY calls do not change cx or
			// cy.
			this.cx=getX()+getWidth()/2;
			this.cy=getY()+getHeight()/2;
		}
		
		public int getCx() {
			return cx;
		}

		public void setCx(int cx) {
			this.cx = cx;
		}

		public int getCy() {
			return cy;
		}

		public void setCy(int cy) {
			this.cy = cy;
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

		public Bitmap getImg() {
			return img;
		}

		public void setImg(Bitmap img) {
			this.img = img;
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
}
