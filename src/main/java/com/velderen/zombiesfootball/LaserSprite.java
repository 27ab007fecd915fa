/*
 * Runs the laser skill: the constructor cuts the inventory icon strip into six frames, loads six
 * scaled beam frames, and places both the beam and its inventory slot from the football and energy
 * bar positions. Each frame, paint or paintx draws the rotated, animated beam beside the football
 * while the laser's life flag is on, counting its timer down until the flag turns off. Both
 * methods also draw the slot icon chosen by the laser count kept in ResultNum. point turns the
 * laser on when the slot is touched with a count of 4 or more, then resets that count to 0. The
 * one LaserObject is the state all these methods share.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class LaserSprite {
	private LaserObject laser = null;//激光对象
	private Matrix matrix = new Matrix();//旋转矩阵
	/**
	 * Used for the icon slices, the beam frames, the LaserObject image array and the wrap of the
	 * frame index, so all of them must hold six images.
	 */
	private int many = 6;//激光图片数量
	/**
	 * Indexes 0 to 3 are shown directly for laser counts 0 to 3; indexes 4 and 5 take turns while
	 * the count is 4.
	 */
	private Bitmap laserimg[] = null;//背包栏激光图片
	//游戏开始，背包栏图片加载，技能栏图片加载初始化
	public LaserSprite(Resources res,
			           int w,       int h,
			           FootBall fb, EnergyPower energy) {
		//背包栏里面的激光初始化
		int i;//循环控制
		// The strip is cut into equal slices of width getWidth()/many, e.g. a 360 px strip gives
		// 60 px slices at x = 0, 60, …, 300; the shared matrix is still the identity here, so the
		// slices are not scaled.
		Bitmap img = new BitmapEncryption().getBitmapnormal(res, "laser_num.png");
		laserimg = new Bitmap[many];
		for (i = 0; i < many; i++) {
			laserimg[i] = Bitmap.createBitmap(img, img.getWidth() / many * i, 0, img.getWidth() / many, img.getHeight(), matrix, true);
		}
		//游戏里面的激光初始化
		float multiplew = w / 245f;
		Matrix matrix2 = new Matrix();
		// Width is scaled by w/245 and height by a third of that, e.g. w = 490 gives frames twice
		// as wide and two thirds as tall.
		matrix2.postScale(multiplew, multiplew / 3);
		Bitmap img2[] = new Bitmap[many];
		for (i = 0; i < many; i++) {
			img2[i] = new BitmapEncryption().getBitmapnormal(res, "superkiller_laser_"+i+".png");
			img2[i] = Bitmap.createBitmap(img2[i], 0, 0, img2[i].getWidth(), img2[i].getHeight(), matrix2, true);
		}
		// Centres the first beam frame on the football; the draw methods work out their own
		// position each frame instead of reading this x and y.
		int x = fb.getFb().getX() + fb.getFb().getWidth() / 2 - img2[0].getWidth() / 2;
		int y = fb.getFb().getY() + fb.getFb().getHeight() / 2 - img2[0].getHeight() / 2;
		laser = new LaserObject(x, y, img2[0].getWidth(), img2[0].getHeight(), img2);
		laser.setBottlex(energy.getBgx());
		float multipleh = h / 320f;
		// Sets the slot so its bottom edge sits 10 px below the energy bar's y at 320 px screen
		// height, scaled by h/320, e.g. 20 px when h = 640.
		laser.setBottley(energy.getBgy() - laserimg[0].getHeight() + (int)(10f * multipleh));
		laser.setBottlewidth(laserimg[0].getWidth());
		laser.setBottleheight(laserimg[0].getHeight());
		// The football position is captured only once here; paint anchors the beam to these stored
		// values, while paintx uses the live football position.
		laser.setFootballx(fb.getFb().getX());
		laser.setFootbally(fb.getFb().getY());
	}
	//足球中气状态绘图 && 激光截图绘图
	public void paint(Canvas canvas, TouchAction touch, FootBall fb, ResultNum re) {
		//内存中绘制激光
		if (laser.getLife()) {//激光存活，绘制激光
			//计算激光的倾斜角度
			laser.setAngle(((laser.getFootbally() - touch.getTouch().getY() - (touch.getTouch().getHeight() - fb.getFb().getHeight()) / 2) / 5 ) * 2);
			//激光的倾斜绘图
			matrix.setRotate(laser.getAngle());
			// The angle just set is the football's y minus the touch object's y, corrected by half
			// their height difference, then /5*2 in integer steps: e.g. 200 − 150 with equal
			// heights gives 50/5*2 = 20 degrees. Rotating enlarges the bitmap's bounds, so the
			// position below uses the rotated width and height to stay centred.
			Bitmap img = Bitmap.createBitmap(laser.getImg()[laser.getSelect()], 0, 0, laser.getWidth(), laser.getHeight(), matrix, true);
			// Centres the rotated frame on the stored football position, shifted 30 px left.
			int x = laser.getFootballx() + fb.getFb().getWidth() / 2 - img.getWidth() / 2 - 30;
			int y = laser.getFootbally() + fb.getFb().getHeight() / 2 - img.getHeight() / 2;
			canvas.drawBitmap(img, x, y, new Paint());
			//激光动态的绘图
			laser.setSelect(laser.getSelect() + 1);
			// Wraps the frame index so it cycles 0 to 5 and stays within the image array.
			if (laser.getSelect() >= many) {
				laser.setSelect(0);
			}
			//激光绘图的计时器
			laser.setTime(laser.getTime() - 1);
			// The timer drops by one per drawn frame; point sets it to 20 or 10, so the beam lasts
			// that many frames.
			if (laser.getTime() <= 0) {
				laser.setLife(false);//激光的杀伤时间没了
			}
		}
		//背包栏中显示激光
		if (re.getLaser() != 4) {
			// Any count other than 4 is used directly as the icon index, so the count must stay
			// between 0 and 5.
			canvas.drawBitmap(laserimg[re.getLaser()], laser.getBottlex(), laser.getBottley(), new Paint());
		}
		else {
			if (laser.getBottlebl()) {
				canvas.drawBitmap(laserimg[4], laser.getBottlex(), laser.getBottley(), new Paint());
			}
			else {
				canvas.drawBitmap(laserimg[5], laser.getBottlex(), laser.getBottley(), new Paint());
			}
			// Flipping the flag on every draw while the count is 4 makes the icon switch between
			// frames 4 and 5 each frame.
			laser.setBottlebl(!laser.getBottlebl());
		}
	}
	//足球没有气状态绘图 && 激光开始截图绘图
	public void paintx(Canvas canvas, TouchAction touch, FootBall fb, ResultNum re) {
		//内存中绘制激光
		if (laser.getLife() && !fb.getFb().getMove()) {//激光存活，且足球不反弹运动
			//计算激光的倾斜角度
			laser.setAngle(((fb.getFb().getY() - touch.getTouch().getY() - (touch.getTouch().getHeight() - fb.getFb().getHeight()) / 2) / 5 ) * 2);
			//激光的倾斜绘图
			matrix.setRotate(laser.getAngle());
			// Unlike paint, the beam is skipped while the football is moving, which also pauses
			// the timer, and the angle and position follow the football's current coordinates.
			Bitmap img = Bitmap.createBitmap(laser.getImg()[laser.getSelect()], 0, 0, laser.getWidth(), laser.getHeight(), matrix, true);
			int x = fb.getFb().getX() + fb.getFb().getWidth() / 2 - img.getWidth() / 2 - 30;
			int y = fb.getFb().getY() + fb.getFb().getHeight() / 2 - img.getHeight() / 2;
			canvas.drawBitmap(img, x, y, new Paint());
			//激光动态的绘图
			laser.setSelect(laser.getSelect() + 1);
			if (laser.getSelect() >= many) {
				laser.setSelect(0);
			}
			//激光绘图的计时器
			laser.setTime(laser.getTime() - 1);
			if (laser.getTime() <= 0) {
				laser.setLife(false);//激光的杀伤时间没了
			}
		}
		//背包栏中显示激光
		if (re.getLaser() != 4) {
			canvas.drawBitmap(laserimg[re.getLaser()], laser.getBottlex(), laser.getBottley(), new Paint());
		}
		else {
			if (laser.getBottlebl()) {
				canvas.drawBitmap(laserimg[4], laser.getBottlex(), laser.getBottley(), new Paint());
			}
			else {
				canvas.drawBitmap(laserimg[5], laser.getBottlex(), laser.getBottley(), new Paint());
			}
			laser.setBottlebl(!laser.getBottlebl());
		}
	}
	//进行判断点击屏幕的位置处理
	public void point(int action, int px, int py, AttackSprite attack, ResultNum re, GameMusic music) {
		//触屏响应处理
		switch (action) {
			// Touch-down activation runs the laser for 20 frames; a move into the slot runs it for
			// only 10.
			case MotionEvent.ACTION_DOWN://按下
				//激光技能背包项判断
				if (!laser.getLife() && re.getLaser()>=4) {//4以上
					for (int i=0; i<many; i++) {
						// The hit test uses strict inequalities, so a touch exactly on the slot's
						// edge does not count.
						if (px>laser.getBottlex() && py>laser.getBottley() &&
							px<laser.getBottlex() + laser.getBottlewidth() && py<laser.getBottley() + laser.getBottleheight()) {
							laser.setLife(true);//激光存活
							re.setLaser(0);//使用完毕清空
							laser.setTime(20);//激光存活闭屏球也停止发射子弹
							attack.setTime(8);
							//激光出现的声响
							music.laser();
							break;
						}
					}
				}	
				break;
			// Lets a finger slide onto the slot to fire, only while no laser is active and the
			// count is at least 4.
			case MotionEvent.ACTION_MOVE://按下滑动触屏
				//激光技能背包项判断
				if (!laser.getLife() && re.getLaser()>=4) {//4以上
					for (int i=0; i<many; i++) {
						if (px>laser.getBottlex() && py>laser.getBottley() &&
							px<laser.getBottlex() + laser.getBottlewidth() && py<laser.getBottley() + laser.getBottleheight()) {
							laser.setLife(true);//激光存活
							re.setLaser(0);//使用完毕清空
							laser.setTime(10);//激光存活闭屏球也停止发射子弹
							attack.setTime(8);
							//激光出现的声响
							music.laser();
							break;
						}
					}
				}	
				break;
			case MotionEvent.ACTION_UP://抬起
				//无动作
				break;
		}
	}
	public LaserObject getLaser() {
		return laser;
	}
	public void setLaser(LaserObject laser) {
		this.laser = laser;
	}
	//激光类
	class LaserObject {
		private int x = 0;//激光的坐标
		private int y = 0;
		private int width = 0;//激光的宽/高
		private int height = 0;
		/**
		 * This default array is replaced by the one passed to the constructor.
		 */
		private Bitmap img[] = new Bitmap[many];//激光的图片
		private int angle = 0;//激光的角度
		/**
		 * Index into img for the current beam frame, kept in 0..many−1 by the wrap in the draw
		 * methods.
		 */
		private int select = 0;//激光的选择
		private boolean life = false;//激光的生命周期
		private int bottlex = 0;//背包栏激光的坐标
		private int bottley = 0;
		/**
		 * Picks between icon frames 4 and 5 while the slot is full; toggled on every draw.
		 */
		private boolean bottlebl = false;//背包栏激光的标识
		private int bottlewidth = 0;//背包栏激光的宽度
		private int bottleheight = 0;//背包栏激光的高度
		/**
		 * Frames of beam left; life turns off when it reaches zero or below.
		 */
		private int time = 0;//激光存活时间
		private int footballx = 0;//激光的开始X坐标
		private int footbally = 0;//激光的开始Y坐标
		
		public LaserObject(int x, int y, int width, int height, Bitmap[] img) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.img = img;
		}

		public int getFootballx() {
			return footballx;
		}

		public void setFootballx(int footballx) {
			this.footballx = footballx;
		}

		public int getFootbally() {
			return footbally;
		}

		public void setFootbally(int footbally) {
			this.footbally = footbally;
		}

		public int getSelect() {
			return select;
		}

		public void setSelect(int select) {
			this.select = select;
		}

		public int getTime() {
			return time;
		}

		public void setTime(int time) {
			this.time = time;
		}
		public int getBottlewidth() {
			return bottlewidth;
		}

		public void setBottlewidth(int bottlewidth) {
			this.bottlewidth = bottlewidth;
		}

		public int getBottleheight() {
			return bottleheight;
		}

		public void setBottleheight(int bottleheight) {
			this.bottleheight = bottleheight;
		}

		public boolean getBottlebl() {
			return bottlebl;
		}

		public void setBottlebl(boolean bottlebl) {
			this.bottlebl = bottlebl;
		}

		public int getBottlex() {
			return bottlex;
		}

		public void setBottlex(int bottlex) {
			this.bottlex = bottlex;
		}

		public int getBottley() {
			return bottley;
		}

		public void setBottley(int bottley) {
			this.bottley = bottley;
		}

		public boolean getLife() {
			return life;
		}

		public void setLife(boolean life) {
			this.life = life;
		}

		public int getAngle() {
			return angle;
		}

		public void setAngle(int angle) {
			this.angle = angle;
		}

		public Bitmap[] getImg() {
			return img;
		}

		public void setImg(Bitmap[] img) {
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
