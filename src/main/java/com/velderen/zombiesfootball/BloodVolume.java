/*
 * Draws a health bar: a frame, plus a fill image picked by the blood value in ResultNum. Both are
 * scaled by h/400 so a layout made for a 400 px height keeps its proportions. change() reloads the
 * fill only when blood differs from the value cached in tempb.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BloodVolume {
	private Bitmap blood_bg=null;
	private int bgx=5;
	private int bgy=5;
	private Bitmap blood=null;
	private int tempb=1;
	private int bloodx=0;
	private int bloody=0;
	public BloodVolume(Resources res,int w,int h,ResultNum re){
        float multipleh=h/400f;
        Matrix matrix = new Matrix();
		matrix.postScale(multipleh, multipleh);
		blood_bg=new BitmapEncryption().getBitmapnormal(res, "blood_bg.png");
		blood_bg = Bitmap.createBitmap(blood_bg,0,0,blood_bg.getWidth(),blood_bg.getHeight(),matrix,true);
		init(res,w,h,re);
	}
	public void init(Resources res,int w,int h,ResultNum re){
		float multipleh=h/400f;
        Matrix matrix = new Matrix();
		matrix.postScale(multipleh, multipleh);
		// The file index is blood minus one. For example, blood 3 loads blood2.png.
		blood=new BitmapEncryption().getBitmapnormal(res, "blood"+(re.getBlood()-1)+".png");
		blood = Bitmap.createBitmap(blood,0,0,blood.getWidth(),blood.getHeight(),matrix,true);
		// Offsets are in 400 px units. For example, h=480 gives a scale of 1.2, so bloodx=5+91=96
		// and bloody=5+20=25.
		bloodx=bgx+(int)(76*multipleh);
		bloody=bgy+(int)(17*multipleh);
		this.tempb=re.getBlood();
	}
	
	public void paint(Canvas canvas){
		canvas.drawBitmap(blood_bg, bgx, bgy, new Paint());
		canvas.drawBitmap(blood, bloodx, bloody, new Paint());
	}
	public void change(Resources res,int w,int h,ResultNum re){
		if(this.tempb!=re.getBlood()){
			init(res,w,h,re);
		}		
	}
}
