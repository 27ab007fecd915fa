package com.velderen.zombiesfootball;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The display's part, for the start command and the tests alike: it tells Robolectric's media
 * player the length of each sound (a minute), so that MediaPlayer.create loads the app's sounds as
 * on a phone, and builds ZombiesFootballActivity as the phone does (create, start, resume); then
 * about every 60 ms it idles the main looper and draws the window into a bitmap, and it dispatches
 * touches to the window. No game logic.
 */
public class AppDisplay {
	public final ActivityController<ZombiesFootballActivity> controller;
	public final ZombiesFootballActivity activity;
	public final GameView view;
	public final View window;
	public final Bitmap frame;

	public AppDisplay() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(ZombiesFootballActivity.class).setup();
		activity = controller.get();
		window = activity.getWindow().getDecorView();
		view = (GameView) get(activity, "gameview");
		frame();
		frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/** One display frame: runs what is due on the main looper, then draws the window. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		if (frame != null) {
			window.draw(new Canvas(frame));
		}
	}

	/** Shows frames for ms milliseconds of real time, as the display would. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			frame();
			pause(60);
		} while (System.currentTimeMillis() < end);
	}

	/** Shows frames until the condition holds or ms pass; says whether it held. */
	public boolean until(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			frame();
			pause(60);
		}
		return true;
	}

	public void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		window.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Presses at (x, y), holds for holdMs while frames go on, and lets go. */
	public void tap(int x, int y, long holdMs) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(holdMs);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public int state() {
		return (Integer) get(view, "state");
	}

	public void save(String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	static Object get(Object owner, String name) {
		try {
			return field(owner, name).get(owner);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			field(owner, name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException(name);
	}
}
