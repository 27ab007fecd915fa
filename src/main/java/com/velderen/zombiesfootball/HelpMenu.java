/*
 * Shows the help screen: a background stretched to fill the view, a centered help picture and a
 * back button in the top-right corner. A touch inside the button marks it selected (state 1).
 * action, called by the view's loop, then counts down a short delay and sets state 2, which the
 * view takes as the signal to return to the main menu. point ignores touches once state leaves 0.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

/*
 * 帮助界面
 */
public class HelpMenu {

	private Bitmap helpimg = null;
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private menuObject menu = null;
	private Bitmap background = null;
	private Bitmap backmenu = null;
	private Bitmap selectbackmenu = null;
	// 0->normal,1->select,2->back
	private int state = 0;
	/**
	 * The number of action calls between the press and state 2, so the selected look stays visible
	 * for a couple of ticks.
	 */
	private int time = 2;

	public HelpMenu(Resources res, int w, int h) {
		background = new BitmapEncryption().getBitmapnormal(res, "title.png");
		backmenu = new BitmapEncryption().getBitmapnormal(res, "backmenu.png");
		selectbackmenu = new BitmapEncryption().getBitmapnormal(res,
				"select_bg.png");
		Matrix matrix = new Matrix();
		// Separate x and y factors stretch the image to exactly w by h without keeping its aspect:
		// a 480x320 image on an 800x480 view scales by about 1.67 and 1.5.
		float s1 = (float) w / (float) background.getWidth();
		float s2 = (float) h / (float) background.getHeight();
		matrix.postScale(s1, s2);
		background = Bitmap.createBitmap(background, 0, 0,
				background.getWidth(), background.getHeight(), matrix, true);
		menu = new menuObject();
		menu.setImg(new BitmapEncryption().getBitmapnormal(res,
				"no_select_bg.png"));
		menu.setWidth(menu.getImg().getWidth());
		menu.setHeight(menu.getImg().getHeight());
		// The button sits 5 px from the top and right edges, sized from its unselected image.
		menu.setX(w - menu.getWidth() - 5);
		menu.setY(5);

		// 图片帮助
		helpimg = new BitmapEncryption().getBitmapnormal(res, "help2.png");
		width = helpimg.getWidth();
		height = helpimg.getHeight();
		x = w / 2 - width / 2;
		// Centers the help picture; integer halving can put it one pixel off center when sizes are
		// odd.
		y = h / 2 - height / 2;
	}

	public void paint(Canvas canvas) {
		canvas.drawBitmap(background, 0, 0, new Paint());
		canvas.drawBitmap(helpimg, x, y, new Paint());
		// 没有选择时
		if (state != 1) {
			canvas.drawBitmap(menu.getImg(), menu.getX(), menu.getY(),
					new Paint());
			Matrix matrix = new Matrix();
			// backmenu holds two stacked labels: the top half is drawn when not selected, the
			// bottom half when selected.
			Bitmap b = Bitmap.createBitmap(backmenu, 0, 0,
					backmenu.getWidth(), backmenu.getHeight() / 2, matrix, true);
			// Centers the half-height label in the button: with an 80 px tall backmenu the label
			// is 40 px tall, so its top sits 20 px above the button's middle.
			canvas.drawBitmap(b, menu.getX() + menu.getWidth() / 2
					- backmenu.getWidth() / 2, menu.getY() + menu.getHeight()
					/ 2 - backmenu.getHeight() / 2 / 2, new Paint());
		}
		// 被选择时
		else if (state == 1) {
			canvas.drawBitmap(selectbackmenu, menu.getX(), menu.getY(),
					new Paint());
			Matrix matrix = new Matrix();
			Bitmap b = Bitmap.createBitmap(backmenu, 0, backmenu.getHeight() / 2,
					backmenu.getWidth(), backmenu.getHeight() / 2, matrix, true);
			canvas.drawBitmap(b, menu.getX() + menu.getWidth() / 2
					- backmenu.getWidth() / 2, menu.getY() + menu.getHeight()
					/ 2 - backmenu.getHeight() / 2 / 2, new Paint());
		}
	}

	public void point(int action, int px, int py) {
		if (state == 0) {
			switch (action) {
			// 触摸屏幕时刻
			case MotionEvent.ACTION_DOWN:
				if (px > menu.getX() && py > menu.getY()
						&& px < (menu.getX() + menu.getWidth())
						&& py < (menu.getY() + menu.getHeight())) {
					state = 1;
				}
				break;
			// 触摸并释放时刻
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
			}
		}
	}

	public void action() {
		if (state == 1) {
			time--;
			// With time starting at 2, the second call after the press reaches 0 and sets state 2.
			if (time <= 0) {
				state = 2;
			}
		}
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	class menuObject {
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		private Bitmap img = null;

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

		public Bitmap getImg() {
			return img;
		}

		public void setImg(Bitmap img) {
			this.img = img;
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
	}
}
