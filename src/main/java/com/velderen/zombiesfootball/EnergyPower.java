/*
 * Draws the power gauge in the bottom-left corner, with a football icon and an arrow that show
 * ResultNum's energy level. The constructor scales the gauge by screen height over 480, then calls
 * init. init loads the icon for that level, rotates the arrow to match, and passes the level to
 * the football's image choice. change is meant to be polled; it reruns init and calls boy.ready
 * only when the level differs from the one last shown.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class EnergyPower {
	private Bitmap power = null;
	private int bgx = 5;
	private int bgy = 5;
	private Bitmap football = null;
	private int ballx = 0;
	private int bally = 0;
	private Bitmap arrow = null;
	private int arrowx = 0;
	private int arrowy = 0;
	private int tempselect = 0;
	private boolean visible = true;
	public EnergyPower(Resources res, int w, int h,ResultNum re,FootBall fb) {
		float multipleh = h / 480f;
		Matrix matrix = new Matrix();
		matrix.postScale(multipleh, multipleh);		
		power = new BitmapEncryption().getBitmapnormal(res,"power.png");
		power = Bitmap.createBitmap(power, 0, 0, power
				.getWidth(), power
				.getHeight(), matrix,
				true);
		bgx = 0;
		bgy = h - power.getHeight();
		init(res,w,h,re,fb); 
	}
	public void init(Resources res, int w, int h,ResultNum re,FootBall fb) {		
		visible = false;
		float multipleh = h / 480f;
		Matrix matrix = new Matrix();
		matrix.postScale(multipleh, multipleh);
		football = 
			new BitmapEncryption().getBitmapnormal(res,"energy_football"+(re.getEnergy()-1)+".png");
		football = Bitmap.createBitmap(football, 0, 0, football
				.getWidth(), football
				.getHeight(), matrix,
				true);
		// The icon sits at a 26,37 offset in a 480-high design, scaled like the gauge. For
		// example, at h = 720 the factor is 1.5, which gives 39,55 from the gauge corner.
		ballx = bgx + (int) (26 * multipleh);
		bally = bgy + (int) (37 * multipleh);
		// Levels 1 to 6 give arrow angles from 18 down to -120 degrees. setRotate replaces the
		// scale already in the matrix, so the scale is added back after the arrow image is loaded.
		switch (re.getEnergy()) {
		case 1:
			matrix.setRotate(18);
			break;
		case 2:
			matrix.setRotate(-10);
			break;
		case 3:
			matrix.setRotate(-38);
			break;
		case 4:
			matrix.setRotate(-68);
			break;
		case 5:
			matrix.setRotate(-94);
			break;
		case 6:
			matrix.setRotate(-120);
			break;
		}
		arrow = 
			new BitmapEncryption().getBitmapnormal(res,"power_arrow.png");
		matrix.postScale(multipleh, multipleh);
		arrow = Bitmap.createBitmap(arrow, 0, 0, arrow
				.getWidth(), arrow
				.getHeight(), matrix,
				true);
		arrowx = ballx + football.getWidth() / 2
				- arrow.getWidth() / 2;
		arrowy = bally + football.getHeight() / 2
				- arrow.getHeight() / 2;
		// Records the level that was drawn so change can tell when ResultNum moves on. The choice
		// passed to the football is the level minus one, the same index used for the
		// energy_football file.
		tempselect = re.getEnergy();
		visible = true;
		fb.getFb().setChoice(re.getEnergy()-1);
	}

	public void paint(Canvas canvas) {
		canvas.drawBitmap(power, 0, bgy, new Paint());
		if (visible) {
			canvas.drawBitmap(football, ballx, bally,
					new Paint());
			canvas.drawBitmap(arrow, arrowx, arrowy,
					new Paint());
		}
	}

	public void change(Resources res, int w, int h,BoySprite boy,ResultNum re,FootBall fb) {
		if (tempselect != re.getEnergy()) {
			init(res, w, h,re,fb);
			boy.ready();
		}
	}

	public int getBgx() {
		return bgx;
	}
	public void setBgx(int bgx) {
		this.bgx = bgx;
	}
	public int getBgy() {
		return bgy;
	}
	public void setBgy(int bgy) {
		this.bgy = bgy;
	}

	public int getTempselect() {
		return tempselect;
	}

	public void setTempselect(int tempselect) {
		this.tempselect = tempselect;
	}

}
