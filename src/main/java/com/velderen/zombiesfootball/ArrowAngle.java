/*
 * Draws a rotated arrow image over the ball, but only while the ball is not moving. The rotation
 * is set by how far the touch marker's centre sits from the ball's centre vertically. Each paint()
 * stores the new angle in ArrowObject and rotates the untouched original image, so rotations never
 * build up.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ArrowAngle {
	private ArrowObject arrow=null;
	/**
	 * A single Matrix is reused. setRotate replaces its previous transform instead of adding to
	 * it.
	 */
	private Matrix matrix = new Matrix();
	public ArrowAngle(Resources res,int w,int h,FootBall fb){
		Bitmap img=new BitmapEncryption().getBitmapnormal(res, "arrow.png");
		int x=fb.getFb().getX()+fb.getFb().getWidth()/2-img.getWidth()/2;
		int y=fb.getFb().getY()+fb.getFb().getHeight()/2-img.getHeight()/2;
		// The initial angle 50 is overwritten the first time paint() runs while the ball is still.
		arrow=new ArrowObject(x,y,img.getWidth(),img.getHeight(),50,img);
	}
	public void paint(Canvas canvas,TouchAction touch,FootBall fb){
		if(!fb.getFb().getMove()){			
			// Equals ball centre y minus marker centre y, because half the height difference is
			// taken off the top-edge difference.
			int tempy=fb.getFb().getY()-touch.getTouch().getY()-(touch.getTouch().getHeight()
					-fb.getFb().getHeight())/2;
			// Integer division and then ×4 gives 4 degrees for every whole 5 px. For example, a 23
			// px difference becomes 4 and then 16 degrees, while 4 px gives 0.
			tempy=tempy/5;
			arrow.setAngle(tempy*4);
			matrix.setRotate(arrow.getAngle());
			// Rotation enlarges the bitmap's bounding box, so the position is recomputed from the
			// rotated size to keep it centred on the ball. The +15 then shifts it down.
			Bitmap img=Bitmap.createBitmap(arrow.getImg(), 0, 0, arrow.getWidth(), arrow.getHeight(), matrix, true);
			int x=fb.getFb().getX()+fb.getFb().getWidth()/2-img.getWidth()/2;
			int y=fb.getFb().getY()+fb.getFb().getHeight()/2-img.getHeight()/2+15;
			canvas.drawBitmap(img, x, y, new Paint());
		}
	}
	
	class ArrowObject{
		private int x=0;
		private int y=0;
		private int width=0;
		private int height=0;
		private int angle=0;
		private Bitmap img=null;
		public ArrowObject(int x,int y,int width,int height,int angle,Bitmap img){
			this.x=x;
			this.y=y;
			this.width=width;
			this.height=height;
			this.angle=angle;
			this.img=img;
		}
		public int getAngle() {
			return angle;
		}
		public void setAngle(int angle) {
			this.angle = angle;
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
	public ArrowObject getArrow() {
		return arrow;
	}
	public void setArrow(ArrowObject arrow) {
		this.arrow = arrow;
	}
}
