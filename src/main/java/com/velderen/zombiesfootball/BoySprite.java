package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The boy beside the kick spot. State 0 stands, 1 winds up, 2 kicks, 3 is hit; a kick or a hit
 * plays its frames once and then he stands again.
 */
public class BoySprite {
	private BoyObject boy = null;
	/**
	 * Frames of each state, loaded once: boy_stand, boy_ready, boy_kick and boy_hit.
	 */
	private Bitmap[][] img = null;
	private String[] name = { "stand", "ready", "kick", "hit" };
	private int[] many = { 1, 1, 3, 3 };

	public BoySprite(Resources res, int w, int h, FootBall fb) {
		img = new Bitmap[name.length][];
		for (int s = 0; s < name.length; s++) {
			img[s] = new Bitmap[many[s]];
			for (int i = 0; i < many[s]; i++) {
				img[s][i] = new BitmapEncryption().getBitmapnormal(res, "boy_"
						+ name[s] + "_" + i + ".png");
			}
		}
		int width = img[0][0].getWidth();
		int height = img[0][0].getHeight();
		// Stands just left of the ball, his feet level with the ball's bottom.
		int x = fb.getFb().getX() - width + width / 4;
		int y = fb.getFb().getY() + fb.getFb().getHeight() - height;
		boy = new BoyObject(x, y, width, height);
	}

	public void paint(Canvas canvas) {
		int state = boy.getState();
		int turn = boy.getTurn();
		// The game thread moves the frame on while this draws, so, as in ZombiesSprite, a frame
		// past the end of the state's set is skipped.
		if (turn < many[state]) {
			canvas.drawBitmap(img[state][turn], boy.getX(), boy.getY(),
					new Paint());
		}
	}

	/**
	 * One frame per game tick; a finished kick or hit returns him to standing, the other states
	 * hold their frames.
	 */
	public void move(Resources res) {
		boy.setTurn(boy.getTurn() + 1);
		if (boy.getTurn() >= many[boy.getState()]) {
			boy.setTurn(0);
			if (boy.getState() >= 2) {
				boy.setState(0);
			}
		}
	}

	/**
	 * Winds up while he stands or is winding up already; a kick or hit in play is not cut short.
	 */
	public void ready() {
		if (boy.getState() < 2) {
			set(1);
		}
	}

	public void kick() {
		set(2);
	}

	public void hit() {
		set(3);
	}

	private void set(int state) {
		boy.setTurn(0);
		boy.setState(state);
	}

	public BoyObject getBoy() {
		return boy;
	}

	class BoyObject {
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		private int state = 0;
		private int turn = 0;

		public BoyObject(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		public int getX() {
			return x;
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

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getTurn() {
			return turn;
		}

		public void setTurn(int turn) {
			this.turn = turn;
		}
	}
}
