/*
 * Holds one game's score, lives, laser count, energy, wave and game-over flags, and draws the
 * score with digit images. Once gameover is set, each move call lowers a short delay, and
 * regameover turns on when it falls below zero. paintX draws the score right-aligned near the top
 * edge, and paintScore draws it centred over the coin background at the bottom. NumberPaint cuts a
 * strip of ten glyphs, ordered 1 to 9 and then 0, and draws a string's digits left to right.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ResultNum {
	private int score = 0;//分数
	private NumberPaint pn = null;//分数图片
	private boolean gameover = false;//游戏结束
	private boolean regameover = false;//游戏重新开始
	/**
	 * Starting at 5, move takes it to 4, 3, 2, 1, 0, −1, so regameover turns on at the sixth call
	 * after game over; nothing here resets it.
	 */
	private int time = 5;//死后平静
	
	private Bitmap coin_bg = null;//金币背景
	private int coinx = 0;//金币X坐标
	private int coiny = 0;//金币Y坐标
	
	private int blood = 5;//生命值
	/**
	 * LaserSprite uses this value as an icon index and treats 4 or more as ready to fire.
	 */
	private int laser = 0;//激光个数
	private int energy = 1;//能量强度
	
	private int wave = 1;//战斗的波次
	private boolean supergame = false;//是否为超级游戏

	public ResultNum(Resources res, int w, int h) {
		pn = new NumberPaint(res);
		coin_bg = new BitmapEncryption().getBitmapnormal(res, "coin_bg.png");
		// The x position is a fixed 120 px, not scaled; the y position puts the background flush
		// with the screen's bottom.
		coinx = 120;
		coiny = h - coin_bg.getHeight();
	}
	
	public void paintX(Canvas canvas, int w) {
		// Right-aligns the digits 5 px from the edge, e.g. score 120 with 20 px glyphs starts at w
		// − 65.
		pn.paint(canvas, "" + score, w - 5 - pn.getWidth() * ("" + score).toCharArray().length, 3);
	}
	
	public void move(){
		//实例死后调用的对象
		if (gameover) {
			time--;
			if (time < 0) 
				regameover = true;
		}
	}
	
	public void paintScore(Canvas canvas) {
		canvas.drawBitmap(coin_bg, coinx, coiny, new Paint());
		// Centres the digit run on the background: half of glyph width × digit count is taken from
		// its centre.
		pn.paint(canvas, "" + score, 
				coinx + coin_bg.getWidth() / 2 - pn.getWidth() * ("" + score).toCharArray().length / 2,
				coiny + coin_bg.getHeight() / 2 - pn.getHeight() / 2);
	}
	
	public int getWave() {
		return wave;
	}

	public boolean getSupergame() {
		return supergame;
	}

	public void setSupergame(boolean supergame) {
		this.supergame = supergame;
	}
	
	public void setWave(int wave) {
		this.wave = wave;
	}

	public int getLaser() {
		return laser;
	}

	public void setLaser(int laser) {
		this.laser = laser;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public int getBlood() {
		return blood;
	}

	public void setBlood(int blood) {
		this.blood = blood;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean getGameover() {
		return gameover;
	}

	public void setGameover(boolean gameover) {
		this.gameover = gameover;
	}

	public boolean getRegameover() {
		return regameover;
	}

	public void setRegameover(boolean regameover) {
		this.regameover = regameover;
	}
	
	//数字图片
	public class NumberPaint {
		private Bitmap img = null;
		private int width = 0;
		private int height = 0;
		private Paint p = new Paint();
	
		public NumberPaint(Resources res) {
			img = new BitmapEncryption().getBitmapnormal(res, "coin_number.png");
			// Each glyph is one tenth of the strip width.
			width = img.getWidth() / 10;
			height = img.getHeight();
		}
	
		public void paint(Canvas c, String num, int x, int y) {
			// Non-digit characters draw nothing, yet x still advances, so they leave a blank gap
			// one glyph wide.
			char cnum[] = num.trim().toCharArray();
			int count = cnum.length;
			int myh = y + height;
			for (int i = 0; i < count; i++) {
				switch (cnum[i]) {
					case '0':
						// '0' is the last slot (9); each digit d from 1 to 9 uses slot d − 1, e.g.
						// '4' uses pixels 3·width to 4·width.
						c.drawBitmap(img, new Rect(9 * width, 0, 10 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '1':
						c.drawBitmap(img, new Rect(0 * width, 0, 1 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '2':
						c.drawBitmap(img, new Rect(1 * width, 0, 2 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '3':
						c.drawBitmap(img, new Rect(2 * width, 0, 3 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '4':
						c.drawBitmap(img, new Rect(3 * width, 0, 4 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '5':
						c.drawBitmap(img, new Rect(4 * width, 0, 5 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '6':
						c.drawBitmap(img, new Rect(5 * width, 0, 6 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '7':
						c.drawBitmap(img, new Rect(6 * width, 0, 7 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '8':
						c.drawBitmap(img, new Rect(7 * width, 0, 8 * width, height), new Rect(x, y, x + width, myh), p);
						break;
					case '9':
						c.drawBitmap(img, new Rect(8 * width, 0, 9 * width, height), new Rect(x, y, x + width, myh), p);
						break;
				}
				x += width;
			}
		}
	
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		/**
		 * Alpha set on the shared paint applies to every later digit drawn by this instance.
		 */
		public void setAlpha(int alpha){
			p.setAlpha(alpha);
		}
	}
}
