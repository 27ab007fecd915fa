package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The shots of the laser skill: while the beam lives they leave the kick spot one per game tick
 * and fly along the beam's angle; ZombiesSprite.laserAttack kills the zombies they hit.
 */
public class AttackSprite {
	private AttackObject[] attack = null;
	private int many = 8;
	private Bitmap img = null;
	private Matrix matrix = new Matrix();
	private int w = 0;
	private int h = 0;
	/**
	 * Shots this beam still fires; LaserSprite.point sets it as the beam starts.
	 */
	private int time = 0;
	private int speed = 30;

	public AttackSprite(Resources res, int w, int h) {
		this.w = w;
		this.h = h;
		img = new BitmapEncryption().getBitmapnormal(res, "attack.png");
		attack = new AttackObject[many];
		for (int i = 0; i < many; i++) {
			attack[i] = new AttackObject(img.getWidth(), img.getHeight());
		}
	}

	/**
	 * Launches one dead shot from the ball's kick spot, if the beam is alive and shots remain.
	 */
	public void fire(FootBall fb, LaserSprite laser) {
		if (!laser.getLaser().getLife() || time <= 0) {
			return;
		}
		for (int i = 0; i < many; i++) {
			if (!attack[i].getLife()) {
				attack[i].setX(laser.getLaser().getFootballx()
						+ fb.getFb().getWidth() / 2 - attack[i].getWidth() / 2);
				attack[i].setY(laser.getLaser().getFootbally()
						+ fb.getFb().getHeight() / 2 - attack[i].getHeight() / 2);
				attack[i].setLife(true);
				time--;
				break;
			}
		}
	}

	/**
	 * Moves each live shot along the beam's angle, in degrees clockwise as LaserSprite rotates
	 * the beam; a shot that leaves the screen dies.
	 */
	public void move(LaserSprite laser) {
		double angle = Math.toRadians(laser.getLaser().getAngle());
		int dx = (int) Math.round(speed * Math.cos(angle));
		int dy = (int) Math.round(speed * Math.sin(angle));
		for (int i = 0; i < many; i++) {
			if (attack[i].getLife()) {
				attack[i].setX(attack[i].getX() + dx);
				attack[i].setY(attack[i].getY() + dy);
				if (attack[i].getX() > w || attack[i].getY() > h
						|| attack[i].getX() + attack[i].getWidth() < 0
						|| attack[i].getY() + attack[i].getHeight() < 0) {
					attack[i].setLife(false);
				}
			}
		}
	}

	public void paint(Canvas canvas, LaserSprite laser) {
		// The rotated shot is built only in frames that draw one.
		Bitmap shot = null;
		for (int i = 0; i < many; i++) {
			if (attack[i].getLife()) {
				if (shot == null) {
					matrix.setRotate(laser.getLaser().getAngle());
					shot = Bitmap.createBitmap(img, 0, 0, img.getWidth(),
							img.getHeight(), matrix, true);
				}
				canvas.drawBitmap(shot, attack[i].getX(), attack[i].getY(),
						new Paint());
			}
		}
	}

	public void setTime(int time) {
		this.time = time;
	}

	public AttackObject[] getAttack() {
		return attack;
	}

	class AttackObject {
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		private boolean life = false;

		public AttackObject(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public boolean getLife() {
			return life;
		}

		public void setLife(boolean life) {
			this.life = life;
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

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
