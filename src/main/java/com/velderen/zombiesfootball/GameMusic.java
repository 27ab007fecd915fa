/*
 * Manages the game's sound: three effect players and a looping background track, plus an on/off
 * icon in the bottom-right corner that toggles them when touched. The music flag decides whether
 * the players exist and which icon initImage loads. musicButton flips the flag, then either
 * creates the players through initMusic or releases them through delete. The view calls the play
 * methods, paint and point during play.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;

/*
 * 音乐控制
 */
public class GameMusic {

	private MediaPlayer hit = null;
	private MediaPlayer laser = null;
	private MediaPlayer foot = null;
	private MediaPlayer backmusic = null;
	private boolean music = false;
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private int h = 0;
	private int w = 0;
	private Bitmap img = null;

	/*
	 * 音乐构造函数
	 */
	public GameMusic(Resources res, ZombiesFootballActivity activity, int w,
			int h, boolean music) {
		this.w = w;
		this.h = h;
		this.music = music;
		if (music) {
			initMusic(res, activity);
		}
		initImage(res);
	}

	/*
	 * 初始化音乐
	 */
	public void initMusic(Resources res, ZombiesFootballActivity activity) {
		// An exception at any step is swallowed, so players after the failing step stay null; each
		// play method's own catch absorbs the exception that follows.
		try {
			hit = MediaPlayer.create(activity, R.raw.hit);
			laser = MediaPlayer.create(activity, R.raw.laser);
			foot = MediaPlayer.create(activity, R.raw.foot);
			backmusic = MediaPlayer.create(activity, R.raw.background);
			backmusic.setLooping(true);
			// MediaPlayer.create returns a player that is already prepared, but after stop it must
			// be prepared again before start, so the looping track restarts from its beginning.
			backmusic.stop();
			backmusic.prepare();
			backmusic.start();
			initImage(res);
		} catch (Exception e) {
		}
	}

	public void laser() {
		if (music) {
			try {
				laser.start();
			} catch (Exception e) {
			}
		}
	}

	public void foot() {
		if (music) {
			try {
				foot.start();
			} catch (Exception e) {
			}
		}
	}

	public void hit() {
		if (music) {
			try {
				hit.start();
			} catch (Exception e) {
			}
		}
	}

	public void delete(Resources res) {
		try {
			backmusic.stop();
			backmusic.release();
			hit.release();
			laser.release();
			foot.release();
		} catch (Exception e) {
		}
		// Nulled, with music cleared, even when a release threw, so a later initMusic starts with
		// new players and initImage switches to the off icon.
		backmusic = null;
		music = false;
		hit = null;
		laser = null;
		foot = null;
		initImage(res);
	}

	public void stop(ZombiesFootballActivity activity) {
	}

	/*
	 * 开启和关闭音乐
	 */
	public void musicButton(Resources res, ZombiesFootballActivity activity) {
		music = !music;
		if (music) {
			initMusic(res, activity);
		} else {
			delete(res);
		}
		initImage(res);
	}

	public void musicButton(Resources res, ZombiesFootballActivity activity,
			boolean music) {
		this.music = music;
		if (music) {
			initMusic(res, activity);
		} else {
			delete(res);
		}
	}

	/*
	 * 画图
	 */
	public void paint(Canvas canvas) {
		canvas.drawBitmap(img, x, y, new Paint());
	}

	public void initImage(Resources res) {
		try {
			if (music) {
				img = new BitmapEncryption().getBitmapnormal(res, "yes.png");
			} else {
				img = new BitmapEncryption().getBitmapnormal(res, "no.png");
			}
			width = img.getWidth();
			height = img.getHeight();
			// Anchors the icon 5 px in from the bottom-right corner: for an 800x480 view and a
			// 64x64 icon, x = 731 and y = 411.
			x = w - width - 5;
			y = h - 5 - height;
		} catch (Exception e) {
		}
	}

	public void deleteImage() {
		img = null;
	}

	/*
	 * 事件返回
	 */
	public boolean point(int action, int px, int py, Resources res,
			ZombiesFootballActivity activity) {
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The comparisons are strict, so a touch exactly on the icon's edge misses; only
			// ACTION_DOWN can toggle.
			if (px > x && py > y && px < x + width && py < y + height) {
				musicButton(res, activity);
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return music;
	}

	public boolean getMusic() {
		return music;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}

}
