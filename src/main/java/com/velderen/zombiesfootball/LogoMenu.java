/*
 * Shows the logo bitmap centred on the screen and keeps a timer, starting at 30, that each move
 * call lowers by one and getTime exposes.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LogoMenu {
	
	private Bitmap img = null;
	private int x = 0;
	private int y = 0;
	private int time = 30;
	public LogoMenu(Resources res, int w, int h) {
		img = new BitmapEncryption().getBitmapnormal(res, "logo.png");
		//居中显示
		x = w / 2 - img.getWidth() / 2;
		y = h / 2 - img.getHeight() / 2;
	}
	public void paint(Canvas canvas) {
		canvas.drawBitmap(img, x, y, new Paint());
	}
	public void move() {
		time--;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
}
