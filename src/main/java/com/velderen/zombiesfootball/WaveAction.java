/*
 * Draws the current wave number on a banner centred at the top of the screen. The banner's
 * position is fixed at construction. Each paint call reads the wave from ResultNum and draws its
 * digits with the nested NumberPaint, which cuts glyphs from a ten-cell image strip.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class WaveAction {
	private Bitmap img_bg=null;
	private int bgx=0,bgy=0;
	private NumberPaint pn=null;
	private int width=0,height=0;
	public WaveAction(Resources res,int w,int h){
		img_bg=new BitmapEncryption().getBitmapnormal(res, "wave.png");
		width=img_bg.getWidth();height=img_bg.getHeight();
		// The banner is centred horizontally and sits 2 px below the top; width and height keep
		// its size so the digits can be centred inside it.
		bgx=w/2-img_bg.getWidth()/2;bgy=2;
		pn=new NumberPaint(res);
	}
	public void paint(Canvas canvas,ResultNum re){
		canvas.drawBitmap(img_bg, bgx,bgy, new Paint());
		// The digits are centred in the banner, so a two-digit wave with a glyph width of 16
		// starts at bgx+width/2-16. The top of the row sits half a glyph above the banner's
		// middle.
		pn.paint(canvas, (""+re.getWave()).trim(),bgx+width/2-(""+re.getWave()).trim().length()*pn.getWidth()/2,bgy+height/2-pn.getHeight()/2);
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
	public class NumberPaint{
		private Bitmap img=null;
		private int width=0;
		private int height=0;
		private Paint p=new Paint();
		public NumberPaint(Resources res){
			img=new BitmapEncryption().getBitmapnormal(res, "coin_number.png");
			// Integer division drops any remainder, so a 105 px strip gives 10 px cells and its
			// last 5 px are never drawn.
			width=img.getWidth()/10;height=img.getHeight();
		}
		public void paint(Canvas canvas,String s,int x,int y){
			char []b=s.trim().toCharArray();
			int size = b.length;
			for (int i = 0; i < size; i++) {
				int myh=height+y;
				// This strip holds 1 through 9 in cells 0 to 8 and 0 in cell 9, so digit d uses
				// cell d-1 except for '0'; for example, '4' reads columns 3w to 4w.
				switch (b[i]) {
				case '0':
					canvas.drawBitmap(img, new Rect(width * 9, 0, width * 10, height),new Rect(x, y, width + x, myh), p);
					break;
				case '1':
					canvas.drawBitmap(img, new Rect(width * 0, 0, width * 1, height),new Rect(x, y, width + x, myh), p);
					break;
				case '2':
					canvas.drawBitmap(img, new Rect(width * 1, 0, width * 2, height),new Rect(x, y, width + x, myh), p);
					break;
				case '3':
					canvas.drawBitmap(img, new Rect(width * 2, 0, width * 3, height),new Rect(x, y, width + x, myh), p);
					break;
				case '4':
					canvas.drawBitmap(img, new Rect(width * 3, 0, width * 4, height),new Rect(x, y, width + x, myh), p);
					break;
				case '5':
					canvas.drawBitmap(img, new Rect(width * 4, 0, width * 5, height),new Rect(x, y, width + x, myh), p);
					break;
				case '6':
					canvas.drawBitmap(img, new Rect(width * 5, 0, width * 6, height),new Rect(x, y, width + x, myh), p);
					break;
				case '7':
					canvas.drawBitmap(img, new Rect(width * 6, 0, width * 7, height),new Rect(x, y, width + x, myh), p);
					break;
				case '8':
					canvas.drawBitmap(img, new Rect(width * 7, 0, width * 8, height),new Rect(x, y, width + x, myh), p);
					break;
				case '9':
					canvas.drawBitmap(img, new Rect(width * 8, 0, width * 9, height),new Rect(x, y, width + x, myh), p);
					break;
				}
				// Each character advances x by one cell, whether or not a glyph was drawn.
				x+=width;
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
}
