/*
 * Loads bg1.png once, stretches it to fill the w×h surface, and draws it at the origin on every
 * paint().
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BackGround {
    private Bitmap img=null;
    public BackGround(Resources res,int w,int h){
    	img=new BitmapEncryption().getBitmapnormal(res, "bg1.png");
		Matrix matrix = new Matrix();
		// Width and height are scaled separately. For example, 480×320 on 800×480 uses 1.667 and
		// 1.5, so the proportions change when aspect ratios differ.
		float s1=(float)w/(float)img.getWidth();
		float s2=(float)h/(float)img.getHeight();
		matrix.postScale(s1, s2);
		img = Bitmap.createBitmap(img,0,0,img.getWidth(),img.getHeight(),matrix,true);
    }
	public void paint(Canvas canvas){
		canvas.drawBitmap(img, 0, 0,new Paint());
	}
}
