/*
 * Runs a fixed pool of zombie sprites. It spawns them at the right edge with a random type and hit
 * points, and can restore saved positions from SQLite. Each tick it moves and animates them,
 * resolves hits from the football, laser shots and the super killer, and draws them row by row.
 * walk, attack, hurt and die each swap in a frame array and set state to 0, 1, 2 or 3. When a
 * frame cycle ends, move picks the next animation from that state. Finished dead sprites are
 * marked not alive and respawned in place, and time later revives them and advances the wave.
 */
package com.velderen.zombiesfootball;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class ZombiesSprite {
	/**
	 * Each sprite is addressed by its index into this array; walk, attack, hurt and die take that
	 * index as s.
	 */
	private ZombiesObject[] zombies = null;
	private int w = 0;
	private int h = 0;
	private static Random rand = new Random();
	/**
	 * Pool size; every loop over the sprites is bounded by it.
	 */
	private int many = 5;
	private int time = 0;
	/**
	 * Hit points per type, indexed by choice. The same value sets the kill score, e.g. choice 3
	 * gives 6*188+1 = 1129.
	 */
	private int manylife[] = { 2, 3, 4, 6 };

	public ZombiesSprite(Resources res, int w, int h, boolean restart,
			Context context) {
		this.w = w;
		this.h = h;
		int i;
		zombies = new ZombiesObject[many];
		for (i = 0; i < many; i++) {
			int r = rand.nextInt(manylife.length);
			zombies[i] = new ZombiesObject(i, r, manylife[r]);
		}
		for (i = 0; i < many; i++) {
			walk(res, i, zombies[i].getChoice());
			zombies[i].setWidth(zombies[i].getImg()[0].getWidth());
			zombies[i].setHeight(zombies[i].getImg()[0].getHeight());
			// Starting x is w minus half the width, so a new sprite begins half off the right
			// edge.
			zombies[i].setX(w - zombies[i].getWidth() / 2);
			// randomY() reads zombies[0]'s first frame, which the first pass of this loop has
			// already loaded.
			zombies[i].setY(randomY());
		}
		// With restart true the saved state is ignored and the random start stands.
		if (restart)
			return;
		// Restore path, used only when a saved snapshot exists.
		ZombiesSqlite zds = new ZombiesSqlite(context);
		ZombiesObject[] z = zds.select();
		zds = new ZombiesSqlite(context);
		// getInt counts stored rows; zero means no snapshot, so the random start is kept.
		if (zds.getInt() <= 0)
			return;
		for (i = 0; i < many; i++) {

			// Only position, life, type and hit points are restored; walk then resets frame, state
			// and animation to walking.
			zombies[i].setX(z[i].getX());
			zombies[i].setY(z[i].getY());
			zombies[i].setLife(z[i].getLife());

			zombies[i].setChoice(z[i].getChoice());
			zombies[i].setManylife(z[i].getManylife());

			walk(res, i, zombies[i].getChoice());
		}
	}

	public void footballAttack(FootBall fb, Resources res, ResultNum re,
			BombSprite bomb, DustSprite dust, LaserSprite laser,
			GameMusic music, EnergyPower energy) {
		for (int i = 0; i < many; i++) {
			// A hit counts only when the ball is moving and not returning, and the zombie is alive
			// and not dying. Its superkiller cooldown must also have run out.
			boolean zombiesstate = fb.getFb().getBack() == false
					&& zombies[i].getLife() == true
					&& fb.getFb().getMove() == true
					&& zombies[i].getState() != 3 && zombies[i].getSuperkiller()<=0;
			if (zombiesstate) {
				int ax = fb.getFb().getX();
				int ay = fb.getFb().getY();
				int aw = fb.getFb().getWidth();
				int ah = fb.getFb().getHeight();

				// The hitbox is inset 60 px on each side and 15 px top and bottom, e.g. a 200x100
				// frame gives an 80x70 box.
				int x = zombies[i].getX() + 60;
				int y = zombies[i].getY() + 15;
				int width = zombies[i].getWidth() - 120;
				int height = zombies[i].getHeight() - 30;

				// i1/i2 test whether either box's left edge lies inside the other, and i3/i4 do
				// the same vertically; together they mean the boxes overlap, touching edges
				// included.
				boolean i1 = x <= ax && x + width >= ax;
				boolean i2 = x >= ax && x <= ax + aw;
				boolean i3 = y <= ay && y + height >= ay;
				boolean i4 = y >= ay && y <= ay + ah;

				boolean ix = i1 || i2;
				boolean iy = i3 || i4;

				if (ix && iy) {
				// A ball with power above 1 also sets off a bomb centred on the ball's centre x
				// and top edge.
				if(fb.getFb().getPower()>1){
					bomb.bomb(fb.getFb().getCx()-bomb.getWidth()/2,
							fb.getFb().getY()-bomb.getHeight()/2);
				}
					music.hit();
					// Cooldown of 8 ticks, counted down in move, during which the ball and the
					// super killer skip this zombie.
					zombies[i].setSuperkiller(8);
					// Damage equals ball power, which is then reset to 1. With 4 hit points and
					// power 3, 1 is left, so the zombie plays hurt and is knocked back for 5
					// ticks.
					zombies[i].setManylife(zombies[i].getManylife()
							-fb.getFb().getPower());
					fb.getFb().setPower(1);
					re.setEnergy(1);
					energy.setTempselect(-1);
					if (zombies[i].getManylife() > 0) {
						hurt(res, i, zombies[i].getChoice());
						zombies[i].setBack(5);
						dust.dust(i);
					} else {
						die(res, i, zombies[i].getChoice());
						re.setScore(re.getScore()
								+ (manylife[zombies[i].getChoice()] * 188 + 1));
						re.setLaser(re.getLaser() + 1);
						// Laser charges are capped at 4.
						if (re.getLaser() >= 4) {
							re.setLaser(4);
						}
					}
					// The ball is spent on any hit, whether it wounds or kills.
					fb.setDie();
					fb.deleteEnergy();
				}
			}
		}
	}

	public void laserAttack(Resources res, LaserSprite laser,
			ResultNum result, AttackSprite attack) {
		// Shots count only while the laser is alive; every live shot is tested against every
		// living, non-dying zombie.
		if (laser.getLaser().getLife() == true) {
			for (int j = 0, size = attack.getAttack().length; j < size; j++) {
				if (attack.getAttack()[j].getLife() == true) {
					int ax = attack.getAttack()[j].getX();
					int ay = attack.getAttack()[j].getY();
					int aw = attack.getAttack()[j].getWidth();
					int ah = attack.getAttack()[j].getHeight();
					for (int i = 0; i < many; i++) {
						if (zombies[i].getLife() == true
								&& zombies[i].getState() != 3) {
							int x = zombies[i].getX() + 60;
							int y = zombies[i].getY() + 15;
							int width = zombies[i].getWidth() - 120;
							int height = zombies[i].getHeight() - 30;

							boolean i1 = x <= ax && x + width >= ax;
							boolean i2 = x >= ax && x <= ax + aw;
							boolean i3 = y <= ay && y + height >= ay;
							boolean i4 = y >= ay && y <= ay + ah;

							boolean ix = i1 || i2;
							boolean iy = i3 || i4;

							if (ix && iy) {
								// Subtracting 10 exceeds every entry in manylife, so a laser hit
								// always kills.
								zombies[i].setManylife(zombies[i].getManylife() - 10);
								die(res, i, zombies[i].getChoice());
								result.setScore(result.getScore()
										+ (manylife[zombies[i].getChoice()] * 188 + 1));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 显示
	 * 
	 * @param canvas
	 */
	public void paint(Canvas canvas) {
		// Sprites are drawn in bands of y/10 from top to bottom, so lower sprites overlap higher
		// ones. A sprite whose y/10 falls outside 0..h/10-1 is not drawn.
		int i, j, size = h / 10;
		for (j = 0; j < size; j++) {
			for (i = 0; i < many; i++) {
				if (zombies[i].getY() / 10 == j) {

					if (zombies[i].getLife() &&
							zombies[i].getVisible() &&
							// 位图是否显示决定是否遍历数组实现动画
							zombies[i].getTurn() < zombies[i].getSize()) {
						// 显示位图，(position_x,position_y)是显示位图的坐标参数
						canvas.drawBitmap(zombies[i].getImg()[zombies[i]
								.getTurn()], zombies[i].getX(), zombies[i]
								.getY(), new Paint());
					}
				}
			}
		}
	}

	/**
	 * 移动函数
	 */
	public void move(Resources res, BoySprite boy, BloodVolume blood,
			ResultNum re, SuperKiller killer) {
		// 图片的更替过程，就是循环切换图片的过程，如图片12345循环就会产生动画效果
		for (int i = 0; i < many; i++) {
			// Only living sprites move, animate or count down their cooldown.
			if (zombies[i].getLife() == true) {
				if(zombies[i].getSuperkiller()>0){
					zombies[i].setSuperkiller(zombies[i].getSuperkiller()-1);
				}
				
				// During knockback (back > 0) a sprite moves right 4 px per tick and is clamped at
				// w minus its width, which also ends the knockback; otherwise it walks left 2 px.
				if (zombies[i].getBack() <= 0) {
					zombies[i].setX(zombies[i].getX() - 2);
				} else {
					zombies[i].setX(zombies[i].getX() + 4);
					zombies[i].setBack(zombies[i].getBack() - 1);
					if(zombies[i].getX()>w-zombies[i].getWidth()){
						zombies[i].setBack(0);
						zombies[i].setX(w-zombies[i].getWidth());
					}
				}
				// At the end of a frame cycle: a dying sprite is despawned and respawned with a
				// new type, an attacking one dies and starts the super killer, and a hurt one goes
				// back to walking.
				zombies[i].setTurn(zombies[i].getTurn() + 1);
				if (zombies[i].getTurn() >= zombies[i].getSize()) {
					zombies[i].setTurn(0);
					if (zombies[i].getState() == 3) {
						// 位图已经遍历玩，准备下次显示，赋值false
						zombies[i].setLife(false);
						zombies[i].setX(w - zombies[i].getWidth() / 2);
						zombies[i].setY(randomY());
						int r=rand.nextInt(manylife.length);
						zombies[i].setChoice(r);
						zombies[i].setManylife(manylife[r]);
						walk(res, i, zombies[i].getChoice());
					} else if (zombies[i].getState() == 1) {
						die(res, i, zombies[i].getChoice());
						killer.init(res, boy);
					} else if (zombies[i].getState() == 2) {
						walk(res, i, zombies[i].getChoice());
					}
				}

				// Within 200 px of the left edge, a walking zombie steers 2 px per tick toward the
				// boy's y. Once the boy's centre passes its x it attacks; attack sets state 1, so
				// this fires once per approach.
				if (zombies[i].getX() < 200 && zombies[i].getState() == 0) {
					int boyy = boy.getBoy().getY();
					if (boyy > zombies[i].getY()) {
						// 判断僵尸与少年的位置关系移动僵尸靠近少年
						zombies[i].setY(zombies[i].getY() + 2);
					} else if (boyy < zombies[i].getY()) {
						zombies[i].setY(zombies[i].getY() - 2);
					}

					if (boy.getBoy().getX() + boy.getBoy().getWidth() / 2 > zombies[i]
							.getX()) {
						attack(res, i, zombies[i].getChoice());
						boy.hit();
						// Blood drops by one per attack. At 1 the game is over and blood stays at
						// 1.
						if(re.getBlood()>1){
							re.setBlood(re.getBlood()-1);
						}else{
							re.setGameover(true);
							re.setBlood(1);
						}
					}
				}
			}
		}
	}

	public int randomY() {
		// y is scaled from a 320 px reference height. For h = 640 the factor is 2, giving
		// nextInt(340) minus the frame height plus 300. With a 100 px frame that is 200..539. The
		// frame height always comes from zombies[0].
		float multipleh = h / 320f;
		int y = rand.nextInt((int) (170 * multipleh))
				- zombies[0].getImg()[0].getHeight() + (int)(150*multipleh);
		return y;
	}

	/**
	 * 走路
	 */
	public void walk(Resources res, int s, int choice) {
		// Each animation loads six frames named "zombies<choice>_walk_<i>.png". Visible is cleared
		// while the frames swap and turn resets to 0 so drawing starts at frame 0.
		int size = 6;
		Bitmap[] img = new Bitmap[size];
		for (int i = 0; i < size; i++) {
			BitmapEncryption be = new BitmapEncryption();
			img[i] = be.getBitmapnormal(res, "zombies" + choice + "_walk_" + i
					+ ".png");
		}
		zombies[s].setVisible(false);
		zombies[s].setTurn(0);
		zombies[s].setSize(size);
		zombies[s].setImg(img);
		zombies[s].setState(0);
		zombies[s].setVisible(true);
	}

	/**
	 * 攻击
	 */
	public void attack(Resources res, int s, int choice) {
		// Attack animation; state 1 makes move kill the zombie and start the super killer when it
		// ends.
		int size = 6;
		Bitmap[] img = new Bitmap[size];
		for (int i = 0; i < size; i++) {
			BitmapEncryption be = new BitmapEncryption();
			img[i] = be.getBitmapnormal(res, "zombies" + choice + "_attack_"
					+ i + ".png");
		}
		zombies[s].setVisible(false);
		zombies[s].setTurn(0);
		zombies[s].setSize(size);
		zombies[s].setImg(img);
		zombies[s].setState(1);
		zombies[s].setVisible(true);
	}

	/**
	 * 受伤
	 */
	public void hurt(Resources res, int s, int choice) {
		int size = 6;
		// Type 2 has only five hurt frames, so size follows choice.
		if (choice == 2) {
			size = 5;
		}
		Bitmap[] img = new Bitmap[size];
		for (int i = 0; i < size; i++) {
			BitmapEncryption be = new BitmapEncryption();
			img[i] = be.getBitmapnormal(res, "zombies" + choice + "_hurt_" + i
					+ ".png");
		}
		zombies[s].setVisible(false);
		zombies[s].setTurn(0);
		zombies[s].setSize(size);
		zombies[s].setImg(img);
		zombies[s].setState(2);
		zombies[s].setVisible(true);
	}

	/**
	 * 死亡
	 */
	public void die(Resources res, int s, int choice) {
		// Death animation; state 3 excludes the sprite from every collision and makes move respawn
		// it when the cycle ends.
		int size = 6;
		Bitmap[] img = new Bitmap[size];
		for (int i = 0; i < size; i++) {
			BitmapEncryption be = new BitmapEncryption();
			img[i] = be.getBitmapnormal(res, "zombies" + choice + "_die_" + i
					+ ".png");
		}
		zombies[s].setVisible(false);
		zombies[s].setTurn(0);
		zombies[s].setSize(size);
		zombies[s].setImg(img);
		zombies[s].setState(3);
		zombies[s].setVisible(true);
	}

	/**
	 * 相对位置判断
	 */
	public void sortSelectByY() {
		// Adjacent passes swap select values whenever a sprite with larger y holds a smaller
		// select than the next entry. Array order and positions never change; only select values
		// move.
		for (int j = 0, size = many - 1; j < size; j++) {
			for (int i = 0; i < size; i++) {
				int temp = zombies[i].getSelect();

				if (zombies[i].getY() > zombies[i + 1].getY()
						&& zombies[i].getSelect() < zombies[i + 1].getSelect()) {
					zombies[i].setSelect(zombies[i + 1].getSelect());
					zombies[i + 1].setSelect(temp);
				}
			}
		}
	}

	public void time(ResultNum re) {
		time++;
		// time is incremented first, so at wave 0 a spawn attempt happens on the 51st call; at
		// wave 30 it happens every 21st call.
		if (time > (50-re.getWave())) {
			time = 0;
			// A random slot is picked; if it is already alive, this attempt does nothing.
			int s = rand.nextInt(many);
			if (zombies[s].getLife() == false){
				if(re.getWave()!=30){
					zombies[s].setLife(true);
				}
				// Each attempt on a dead slot has a 1-in-10 chance to raise the wave.
				int r=rand.nextInt(10);
				if(r==0){
					re.setWave(re.getWave() + 1);
				}
				// Reaching wave 5 jumps straight to 30, which stops revivals; once all sprites are
				// dead, supergame is set.
				if(re.getWave()>=5){
					re.setWave(30);

					int add=0;
					for(int i=0;i<many;i++){
						if(zombies[i].getLife())
							add++;
					}
					if(add==0){
						re.setSupergame(true);
					}
				}
			}
		}
	}

	/**
	 * 碰撞
	 */
	public void superkillerattack(Resources res, SuperKiller killer) {
		// While the super killer is active, any overlap kills outright, except for dying sprites
		// or those still on hit cooldown.
		if (killer.getBl() == true) {

			for (int i = 0; i < many; i++) {
				if (zombies[i].getLife() == true
						&& zombies[i].getState() != 3 && zombies[i].getSuperkiller()<=0) {
					int ax = killer.getKiller().getX();
					int ay = killer.getKiller().getY();
					int aw = killer.getKiller().getWidth();
					int ah = killer.getKiller().getHeight();

					int x = zombies[i].getX() + 60;
					int y = zombies[i].getY() + 15;
					int width = zombies[i].getWidth() - 120;
					int height = zombies[i].getHeight() - 30;

					boolean i1 = x <= ax && x + width >= ax;
					boolean i2 = x >= ax && x <= ax + aw;
					boolean i3 = y <= ay && y + height >= ay;
					boolean i4 = y >= ay && y <= ay + ah;

					boolean ix = i1 || i2;
					boolean iy = i3 || i4;

					if (ix && iy) {
						die(res, i, zombies[i].getChoice());
					}
				}
			}
		}
	}

	/**
	 * Returns the live array, not a copy, so callers such as ZombiesSqlite.insert see current
	 * state.
	 */
	public ZombiesObject[] getZombies() {
		return zombies;
	}

	public void setZombies(ZombiesObject[] zombies) {
		this.zombies = zombies;
	}
}
