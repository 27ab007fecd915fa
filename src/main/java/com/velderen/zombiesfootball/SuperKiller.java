package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The super killer: set off from the boy when a zombie's attack has played out, it runs right
 * across the screen and ZombiesSprite.superkillerattack kills the zombies it touches.
 */
public class SuperKiller {
	private KillerObject killer = null;
	private Bitmap[] img = null;
	private int many = 2;
	/**
	 * True while the killer is on its way.
	 */
	private boolean bl = false;
	private int speed = 20;

	public SuperKiller() {
	}

	public void init(Resources res, BoySprite boy) {
		// The frames are loaded by the first run and kept for the runs after it.
		if (img == null) {
			img = new Bitmap[many];
			for (int i = 0; i < many; i++) {
				img[i] = new BitmapEncryption().getBitmapnormal(res,
						"superkiller_" + i + ".png");
			}
		}
		int width = img[0].getWidth();
		int height = img[0].getHeight();
		// Starts at the boy's right side, centred on him vertically.
		int x = boy.getBoy().getX() + boy.getBoy().getWidth();
		int y = boy.getBoy().getY() + boy.getBoy().getHeight() / 2 - height / 2;
		killer = new KillerObject(x, y, width, height);
		bl = true;
	}

	/**
	 * Draws the current frame, then moves the killer on; it stops once it is past the right edge.
	 */
	public void paint(Canvas canvas) {
		if (bl) {
			canvas.drawBitmap(img[killer.getTurn()], killer.getX(),
					killer.getY(), new Paint());
			killer.setTurn((killer.getTurn() + 1) % many);
			killer.setX(killer.getX() + speed);
			if (killer.getX() > canvas.getWidth()) {
				bl = false;
			}
		}
	}

	public boolean getBl() {
		return bl;
	}

	public KillerObject getKiller() {
		return killer;
	}

	class KillerObject {
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		private int turn = 0;

		public KillerObject(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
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

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int getTurn() {
			return turn;
		}

		public void setTurn(int turn) {
			this.turn = turn;
		}
	}
}
