/*
 * Draws a filled gold arrow polygon from the ball's centre toward a tip 173 px to its right, with
 * the tip's height following the touch marker. The start point is the ball centre captured in the
 * constructor. The head points are offsets from the tip.
 */
package com.velderen.zombiesfootball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class ArrowAction {
	
	private ArrowObject arrow=null;
	public ArrowAction(FootBall fb){
		arrow=new ArrowObject(fb.getFb().getX()+fb.getFb().getWidth()/2,fb.getFb().getY()+fb.getFb().getHeight()/2);
	}
	public void paint(Canvas canvas,TouchAction touch,FootBall fb){
		Path path=new Path();
		Paint p=new Paint();
		p.setColor(Color.argb(255, 230, 189, 0));
		p.setAntiAlias(true);
		
		// Starts with a 10 px vertical stem at the stored centre. If the ball moves later, the
		// stem stays put unless setFbx/setFby are called.
		path.moveTo(arrow.getFbx(), arrow.getFby()+5);
		path.lineTo(arrow.getFbx(), arrow.getFby()-5);
		int pole_x=arrow.getFbx()+173;
		// The ball's centre y is subtracted and then added back, so pole_y is simply the touch
		// marker's centre y plus 26. For example, a marker with y=100 and height=40 gives 146.
		int pole_y=(touch.getTouch().getY()+touch.getTouch().getHeight()/2)-(fb.getFb().getY()+
				fb.getFb().getHeight()/2)+(fb.getFb().getY()+fb.getFb().getHeight()/2)+26;
		path.lineTo(pole_x-52, pole_y-11);
		path.lineTo(pole_x-68, pole_y-27);		
		path.lineTo(pole_x, pole_y);
		path.lineTo(pole_x-83, pole_y+12);
		path.lineTo(pole_x-63, pole_y+2);
		path.close();
		canvas.drawPath(path, p);
	}
	class ArrowObject{
		
		private int startx=0;
		private int starty=0;
		private int stopx=0;
		private int stopy=0;
		private int fbx=0;
		private int fby=0;
		public ArrowObject(int fbx,int fby){			
			this.fbx=fbx;
			this.fby=fby;
		}
		public int getFbx() {
			return fbx;
		}
		public void setFbx(int fbx) {
			this.fbx = fbx;
		}
		public int getFby() {
			return fby;
		}
		public void setFby(int fby) {
			this.fby = fby;
		}
		public int getStartx() {
			return startx;
		}
		public void setStartx(int startx) {
			this.startx = startx;
		}
		public int getStarty() {
			return starty;
		}
		public void setStarty(int starty) {
			this.starty = starty;
		}
		public int getStopx() {
			return stopx;
		}
		public void setStopx(int stopx) {
			this.stopx = stopx;
		}
		public int getStopy() {
			return stopy;
		}
		public void setStopy(int stopy) {
			this.stopy = stopy;
		}
	}
}
