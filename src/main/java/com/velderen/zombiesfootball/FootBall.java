/*
 * Holds the single football and moves it through a shot. fire turns the arrow's angle into x and y
 * speeds. move advances the ball each frame and bounces it off the right, top and bottom bounds.
 * rotate builds the spun image and refreshes the centre that paint draws around. A returning ball
 * that passes x 80 is reset to the start, the arrow angle is zeroed and the touch handler is
 * reset. The effect frames loop around the ball while its energy flag is on; a right-edge hit
 * clears the flag and sets ResultNum energy back to 1.
 */
package com.velderen.zombiesfootball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class FootBall {	
	private FootBallObject fb = null;
	private int w = 0;
	private int h = 0;
	private int many = 6;
	private int superkillermany = 5;
	public FootBall(Resources res,int w,int h){		
		this.w = w;
		this.h = h;
		// Image i comes from football<i>.png. The image actually shown is picked by choice, which
		// EnergyPower sets to the energy level minus one.
		Bitmap[] img1 = new Bitmap[many];
		for(int i =0;i<many;i++){
			img1[i] = 
				new BitmapEncryption().getBitmapnormal(res,"football"+i+".png");
		}
		// The start position is laid out for a 320-high screen. For example, at h = 640 the ball
		// starts at x 180, with its centre 100 px below the screen's vertical centre.
		float multipleh = h/320f;
		int x = (int) (90 * multipleh);
		int y = (int) (h / 2 - img1[0].getHeight() / 2 + 50 * multipleh);
		fb = new FootBallObject(x, y, img1[0].getWidth(), img1[0].getHeight(),  img1);
		float scale = 0.4f;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap[] img2 = new Bitmap[superkillermany];
		for(int i =0;i<superkillermany;i++){
			img2[i] = 
				new BitmapEncryption().getBitmapnormal(res,"super_power_"+i+".png");
			img2[i] = Bitmap.createBitmap(img2[i], 0, 0, img2[i].getWidth(), img2[i].getHeight(), matrix, true); 
		}
		fb.setKillerimg(img2);
	}	
	public void paint(Canvas canvas,EnergyPower energy,ResultNum re){
		canvas.drawBitmap(fb.getRun(), fb.getCx() - fb.getRun().getWidth() / 2,
				fb.getCy() - fb.getRun().getHeight() / 2, new Paint());		
		// The first frame with energy above 1 turns the effect on. After that the flag stays on at
		// any level until deleteEnergy clears it.
		if(re.getEnergy()>1 && !fb.getEnergy()){
			fb.setEnergy(true);
			canvas.drawBitmap(fb.getKillerimg()[fb.getTurn()], fb.getCx()-fb.getKillerimg()[0].getWidth()/2, fb.getCy()-fb.getKillerimg()[0].getHeight()/2, new Paint());
		}
		if(fb.getEnergy()){
			// The effect frame steps before it is drawn, cycling through 0 to 4.
			fb.setTurn(fb.getTurn()+1);
			if(fb.getTurn()>=superkillermany){
				fb.setTurn(0);
			}
			canvas.drawBitmap(fb.getKillerimg()[fb.getTurn()], fb.getCx()-fb.getKillerimg()[0].getWidth()/2, fb.getCy()-fb.getKillerimg()[0].getHeight()/2, new Paint());
		}
	}
	
	
	public void deleteEnergy(){
		fb.setEnergy(false);		
	}
	
	public FootBallObject getFb() {
		return fb;
	}

	public void setFb(FootBallObject fb) {
		this.fb = fb;
	}

	class FootBallObject {
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		private Bitmap[] img = new  Bitmap[many];
		private boolean move = false;
		/**
		 * Base launch speed. fire splits it between x and y according to the arrow angle.
		 */
		private int speed = 50;
		private int speedx = 0;
		private int speedy = 0;
		private Bitmap run = null;
		private int angle = 0;
		private int cx = 0;
		private int cy = 0;
		private int tempx = 0;
		private int tempy = 0;
		private boolean back = false;
		/**
		 * Bonus velocity added on top of speedx and speedy. fire cuts it to a fifth, and bounces
		 * cut it to a tenth.
		 */
		private int addspeedx = 0;
		private int addspeedy = 0;
		private Bitmap[] killerimg = new Bitmap[superkillermany];
		private Boolean energy = false;
		private int turn = 0;		
		private int killmany = 0;
		private int power = 1;
		private int choice = 0;
		public FootBallObject(int x,int y,int width,int height,Bitmap[] img){		
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.img = img;
			this.run = img[0];
			// cx and cy are the centre point. rotate recomputes them from x and y, so a move
			// only shows after rotate runs.
			cx = width/2 + x;
			cy = height/2 + y; 
			tempx = x;
			tempy = y;
		}
		public int getChoice() {
			return choice;
		}
		public void setChoice(int choice) {
			this.choice = choice;
		}
		public int getPower() {
			return power;
		}
		public void setPower(int power) {
			this.power = power;
		}
		public int getKillmany() {
			return killmany;
		}
		public void setKillmany(int killmany) {
			this.killmany = killmany;
		}
		public int getTurn() {
			return turn;
		}
		public void setTurn(int turn) {
			this.turn = turn;
		}
		public Boolean getEnergy() {
			return energy;
		}
		public void setEnergy(Boolean energy) {
			this.energy = energy;
		}
		public Bitmap[] getKillerimg() {
			return killerimg;
		}
		public void setKillerimg(Bitmap[] killerimg) {
			this.killerimg = killerimg;
		}
		public int getAddspeedx() {
			return addspeedx;
		}
		public void setAddspeedx(int addspeedx) {
			this.addspeedx = addspeedx;
		}
		public int getAddspeedy() {
			return addspeedy;
		}
		public void setAddspeedy(int addspeedy) {
			this.addspeedy = addspeedy;
		}
		public boolean getBack() {
			return back;
		}
		public void setBack(boolean back) {
			this.back = back;
		}
		public int getTempx() {
			return tempx;
		}
		public void setTempx(int tempx) {
			this.tempx = tempx;
		}
		public int getTempy() {
			return tempy;
		}
		public void setTempy(int tempy) {
			this.tempy = tempy;
		}
		public int getCx() {
			return cx;
		}
		public void setCx(int cx) {
			this.cx = cx;
		}
		public int getCy() {
			return cy;
		}
		public void setCy(int cy) {
			this.cy = cy;
		}
		public int getAngle() {
			return angle;
		}
		public void setAngle(int angle) {
			this.angle = angle;
		}
		public Bitmap getRun() {
			return run;
		}
		public void setRun(Bitmap run) {
			this.run = run;
		}
		public int getSpeedx() {
			return speedx;
		}
		public void setSpeedx(int speedx) {
			this.speedx = speedx;
		}
		public int getSpeedy() {
			return speedy;
		}
		public void setSpeedy(int speedy) {
			this.speedy = speedy;
		}
		public int getSpeed() {
			return speed;
		}
		public void setSpeed(int speed) {
			this.speed = speed;
		}
		public boolean getMove() {
			return move;
		}
		public void setMove(boolean move) {
			this.move = move;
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
		public Bitmap[] getImg() {
			return img;
		}
		public void setImg(Bitmap[] img) {
			this.img = img;
		}
	}
		
	public void move(ArrowAngle arrow,TouchAction touch,ResultNum re){
		float multipleh = h/320f;
		if(fb.getMove()){
			// Position advances by base speed plus bonus speed. The bonus decays by 1 toward zero
			// each frame.
			fb.setX(fb.getX()+fb.getSpeedx()+fb.getAddspeedx());
			fb.setY(fb.getY()+fb.getSpeedy()+fb.getAddspeedy());
			if(fb.getAddspeedx()>0){
				fb.setAddspeedx(fb.getAddspeedx()-1);
			}else if(fb.getAddspeedx()<0){
				fb.setAddspeedx(fb.getAddspeedx()+1);
			}
			if(fb.getAddspeedy()>0){
				fb.setAddspeedy(fb.getAddspeedy()-1);
			}else if(fb.getAddspeedy()<0){
				fb.setAddspeedy(fb.getAddspeedy()+1);
			}
			// A right-edge hit reverses x and marks the ball as returning. The bonus is cut to a
			// tenth, and a 5 px-per-frame leftward push is added; for example, addspeedx 30
			// becomes -2. The energy effect ends and the level drops back to 1.
			if(fb.getX()>w-fb.getWidth()){
				fb.setSpeedx(-fb.getSpeedx());
				fb.setBack(true);
				fb.setAddspeedx(fb.getAddspeedx()/10-5);
				fb.setAddspeedy(fb.getAddspeedy()/10);
				deleteEnergy();
				re.setEnergy(1);
			}			
			// The back flag keeps a freshly fired ball from being caught here, because the start x
			// (90 scaled by h/320) can itself be below 80. The reset uses the height of the chosen
			// image with the same formula as the constructor.
			if(fb.getBack()&&fb.getX()<80){				
				int x = (int) (90*multipleh);
				int y = (int) (h / 2 - fb.getImg()[fb.getChoice()].getHeight() / 2 + 50*multipleh);
				fb.setMove(false);
				fb.setX(x);
				fb.setY(y);
				arrow.getArrow().setAngle(0);
				touch.setInit(this);	
				fb.setBack(false);
			}			
			// The top bound is 120 px in the 320-high design. Crossing either bound flips the y
			// speed and cuts both bonus parts to a tenth.
			if(fb.getY()>h-fb.getHeight()||fb.getY()<120*multipleh){				
				fb.setSpeedy(-fb.getSpeedy());
				fb.setAddspeedx(fb.getAddspeedx()/10);
				fb.setAddspeedy(fb.getAddspeedy()/10);
			}			
		}		
	}
	/**
	 * Sends the ball back toward the start like a right-edge hit. Unlike that case, it keeps the
	 * energy effect and the level and adds no leftward push.
	 */
	public void setDie(){		
		fb.setSpeedx(-fb.getSpeedx());
		fb.setBack(true);
		fb.setAddspeedx(fb.getAddspeedx()/10);
		fb.setAddspeedy(fb.getAddspeedy()/10);
	}
	public void fire(ArrowAngle arrow){
		fb.setMove(true);
		// Angle 0 points straight right. With speed 50, an angle of 45 gives speedx 25 and speedy
		// 25, and -45 gives speedx 25 and speedy -25. Because x speed uses the absolute angle, it
		// is never negative for angles from -90 to 90.
		int angle = arrow.getArrow().getAngle();
		if(angle>=0){
			fb.setSpeedx((int) (fb.getSpeed()*((90-(angle))/90f)));
			fb.setSpeedy((int) (fb.getSpeed()*((angle)/90f)));
		}else{
			fb.setSpeedx((int) (fb.getSpeed()*((90-(-angle))/90f)));
			fb.setSpeedy((int) (fb.getSpeed()*((angle)/90f)));
		}
		// Any bonus left over from earlier is cut to a fifth at launch.
		fb.setAddspeedx(fb.getAddspeedx()/5);
		fb.setAddspeedy(fb.getAddspeedy()/5);
	}
	public void rotate(){
		Matrix matrix = new Matrix();
		// Builds a rotated copy of the chosen image at the current angle, then advances the angle
		// by 10 degrees and restarts at 0 once it passes 360. A rotated bitmap's bounds grow with
		// the angle, which is why paint centres it on cx, cy rather than drawing at x, y.
		matrix.setRotate(fb.getAngle());
		Bitmap bitmapout = Bitmap.createBitmap(fb.getImg()[fb.getChoice()], 0,0,
				fb.getWidth(), fb.getHeight(), matrix, true);
		fb.setRun(bitmapout);		
		fb.setAngle(fb.getAngle() + 10);
		if (fb.getAngle() > 360) {
			fb.setAngle(0);
		}
		fb.setCx(fb.getX() + fb.getWidth()/2);
		fb.setCy(fb.getY() + fb.getHeight()/2);
	}
}
