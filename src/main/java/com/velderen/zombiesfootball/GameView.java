/*
 * Hosts the whole game as one custom View driven by an integer state: -1 logo, 0 and 1 main menu,
 * 2 play, 3 help, 4 about, 5 game over, 6 ranking. Three threads share that state and the screen
 * objects without locking. The view's run loop handles menus and transitions and requests redraws.
 * A FootballThread, started by the first init, moves the ball, boy and zombies while the state is
 * 2. The UI thread draws in onDraw and routes touches in onTouchEvent. Saved progress is loaded
 * from GameSqlite here and written back by savequitData and musicDelete.
 */
package com.velderen.zombiesfootball;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/*
 * 游戏类容
 */
public class GameView extends View implements Runnable {

	private int w = 0;
	private int h = 0;

	private FootBall fb = null;
	private TouchAction touch = null;
	private BackGround bk = null;

	private ArrowAngle arrow = null;
	private LaserSprite laser = null;

	private BloodVolume blood = null;
	private EnergyPower energy = null;
	private BoySprite boy = null;
	private ZombiesSprite zombies = null;

	private SuperKiller killer = null;
	private BombSprite bomb = null;
	private DustSprite dust = null;
	private AttackSprite attack = null;
	private WaveAction wave = null;

	private BackGame back = null;
	private MenuList menu = null;
	private HelpMenu help = null;
	private AboutMenu about = null;
	private ResultNum re = null;
	private EndMenu end = null;
	private GameMusic music = null;
	private SequenceMenu sequence = null;
	private LogoMenu logo = null;

	/**
	 * Starts at -1 so the logo shows first; onDraw moves to 0 once the logo's timer drops below
	 * zero.
	 */
	private int state = -1;
	/**
	 * Makes sure the physics thread is started by the first init call only.
	 */
	private boolean threadinit = true;
	/**
	 * Set by the first init; tells resume and saving whether the game objects and zombies exist.
	 */
	private boolean init = false;

	public GameView(Context context, int w, int h) {
		super(context);
		this.w = w;
		this.h = h;

		this.setFocusableInTouchMode(true);
		GameSqlite gs = new GameSqlite(this.getContext());
		// select inserts the default record when the table is empty, so this always returns a
		// values object.
		GameSqlite.SqlObject sql = gs.select();
		boolean musicbl = sql.getMusic();
		re = new ResultNum(getResources(), w, h);
		re.setScore(sql.getScore());
		re.setBlood(sql.getBlood());
		re.setEnergy(sql.getEnergy());
		re.setLaser(sql.getLaser());
		re.setWave(sql.getWave());
		music = new GameMusic(getResources(),
				(ZombiesFootballActivity) this.getContext(), w, h, musicbl);
		logo = new LogoMenu(getResources(), w, h);
		// The view's run loop starts at once, so the logo animates before any game object exists.
		new Thread(this).start();
	}

	/*
	 * 游戏初始化
	 */
	public void init(boolean restart) {
		// A finished game (lost or won) or a restart begins from fresh results; otherwise the
		// loaded values carry over.
		if (restart || re.getRegameover() || re.getSupergame()) {
			re = new ResultNum(getResources(), w, h);
		}
		bk = new BackGround(getResources(), w, h);
		fb = new FootBall(getResources(), w, h);
		touch = new TouchAction(getResources(), w, h, fb);
		arrow = new ArrowAngle(getResources(), w, h, fb);
		blood = new BloodVolume(getResources(), w, h, re);
		boy = new BoySprite(getResources(), w, h, fb);
		zombies = new ZombiesSprite(getResources(), w, h, restart,
				getContext());
		energy = new EnergyPower(getResources(), w, h, re, fb);
		laser = new LaserSprite(getResources(), w, h, fb, energy);
		back = new BackGame(getResources(), w, h);
		killer = new SuperKiller();
		bomb = new BombSprite(getResources(), w, h);
		dust = new DustSprite(getResources(), w, h);
		attack = new AttackSprite(getResources(), w, h);
		wave = new WaveAction(getResources(), w, h);
		// state becomes 2 only after every object above is assigned, because onDraw and
		// FootballThread both dereference them whenever state is 2.
		state = 2;
		init = true;
		if (threadinit) {
			threadinit = false;
			new FootballThread(getResources()).start();
		}
	}

	/*
	 * 画图状态
	 */
	protected void onDraw(Canvas canvas) {
		switch (state) {
		case -1: {
			canvas.drawColor(Color.WHITE);
			logo.paint(canvas);
			if (logo.getTime() < 0) {
				state = 0;
			}
		}
			break;
		// 初始化主界面
		case 0: {
			// Builds the menu on the drawing thread with the current music setting; state 1 then
			// just repaints it.
			menu = new MenuList(getResources(), w, h, music.getMusic());
			menu.paint(canvas);
			state = 1;
		}
			break;
		// 主界面
		case 1: {
			menu.paint(canvas);
		}
			break;
		// 游戏界面
		case 2: {
			bk.paint(canvas);
			back.paint(canvas);
			boy.paint(canvas);
			blood.paint(canvas);
			energy.paint(canvas); // 能量条
			// Later calls paint over earlier ones, so the music icon and wave are drawn on top of
			// the playing field.
			arrow.paint(canvas, touch, fb); // 箭头
			fb.paint(canvas, energy, re); // 足球
			touch.paint(canvas, fb); // 触摸事件
			dust.paint(canvas, zombies);
			zombies.paint(canvas);
			re.paintScore(canvas);
			killer.paint(canvas);
			bomb.paint(canvas);
			laser.paint(canvas, touch, fb, re); // 光束
			attack.paint(canvas, laser);
			music.paint(canvas);
			wave.paint(canvas, re);
		}
			break;
		// 帮助界面
		case 3: {
			help.paint(canvas);
		}
			break;
		// 关于界面
		case 4: {
			about.paint(canvas);
		}
			break;
		// 游戏结束界面
		case 5: {
			end.paint(canvas);
		}
			break;
		// 升序界面
		case 6: {
			sequence.paint(canvas);
		}
		default:
			break;
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int action = event.getAction();
		switch (state) {
		case 1:
			menu.point(action, x, y);
			break;
		case 2:
			// During play, every touch is offered to the touch controls, back button, laser and
			// music icon in turn.
			touch.point(action, x, y, fb, arrow, energy, boy, this
					.getResources(), re, music);
			back.point(action, x, y);
			laser.point(action, x, y, attack, re, music);
			music.point(action, x, y, getResources(),
					(ZombiesFootballActivity) getContext());
			break;
		case 3:
			help.point(action, x, y);
			break;
		case 4:
			about.point(action, x, y);
			break;
		case 5:
			end.point(action, x, y);
			break;
		case 6: {
			if (sequence.point(action, x, y)) {
				menu = new MenuList(getResources(), w, h, music.getMusic());
				state = 1;
				sequence = null;
			}
		}
			break;

		default:
			break;
		}
		// Returning true for every event keeps the view receiving the rest of each gesture.
		return true;
	}

	public class FootballThread extends Thread {

		private Resources res = null;

		public FootballThread(Resources res) {
			this.res = res;
		}

		public void run() {
			// Runs one physics step every 60 ms, but only in state 2; while a menu shows, the game
			// objects keep their positions.
			while (true) {
				switch (state) {
				case 2:
					// Each tick first moves the ball and actors and updates blood and energy. It
					// then resolves zombie hits from the ball, the super killer and the laser, and
					// calls re.move last.
					fb.move(arrow, touch, re);
					touch.setTime(energy, re);
					boy.move(res);
					zombies.move(res, boy, blood, re, killer);
					blood.change(res, w, h, re);
					energy.change(res, w, h, boy, re, fb);
					fb.rotate();
					zombies.footballAttack(fb, res, re, bomb, dust, laser,
							music, energy);
					zombies.superkillerattack(res, killer);
					zombies.time(re);
					zombies.laserAttack(res, laser, re, attack);
					attack.move(laser);
					attack.fire(fb, laser);
					re.move();
					break;

				default:
					break;
				}
				try {
					Thread.sleep(60);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Handles transitions rather than drawing: each pass checks the active screen, acts on it,
	 * then posts a redraw. Menu screens sleep an extra 100 ms, so they tick about every 160 ms,
	 * against 60 ms during play.
	 */
	public void run() {
		while (true) {
			switch (state) {
			case -1: {
				logo.move();
			}
				break;
			// 主菜单事件监听
			case 1:
				// A menu state of 2 means an entry has been chosen and getSelect picks the branch;
				// until then action is called on each pass.
				if (menu.getState() == 2) {
					switch (menu.getSelect()) {
					// 重新开始
					case 0:
						init(true);
						break;
					// 继续游戏
					case 1:
						// Resume the game still in memory unless it has ended; else start from
						// the loaded save.
						if (init && !re.getRegameover() && !re.getSupergame()) {
							state = 2;
							menu = null;
						} else {
							init(false);
						}
						break;
					// 返回主菜单
					case 2:
						// Resetting state and selection re-arms the menu, so the same choice is
						// not acted on again on the next pass.
						menu.setState(0);
						menu.setSelect(0);
						break;
					// 查看排名
					case 3:
						sequence = new SequenceMenu(getResources(), w, h,
								getContext());
						state = 6;
						menu = null;
						break;
					// 关于游戏
					case 4:
						about = new AboutMenu(getResources(), w, h);
						state = 4;
						menu = null;
						break;
					// 设置音乐
					case 5:
						menu.setState(0);
						menu.setSelect(0);
						music
								.musicButton(getResources(),
										(ZombiesFootballActivity) getContext());
						// The menu's button image is refreshed from the toggled flag so that both
						// icons agree.
						menu.buttonMusic(getResources(), music.getMusic());
						break;
					// 游戏帮助
					case 6:
						help = new HelpMenu(getResources(), w, h);
						state = 3;
						menu = null;
						break;
					// 退出游戏
					case 7:
						// Saves progress and, since state is 1 here, ends the process.
						savequitData();
						break;
					default:
						break;
					}
				} else {
					menu.action();
				}
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
				break;
			// 游戏事件监听
			case 2:
				// A loss (EndMenu false) and a win (EndMenu true) both switch to the end screen
				// and record the score in the ranking table.
				if (re.getRegameover()) {
					end = new EndMenu(getResources(), w, h, false);
					state = 5;
					new SequenceSqlite(this.getContext()).insert(re.getScore());
				}
				if (re.getSupergame()) {
					end = new EndMenu(getResources(), w, h, true);
					state = 5;
					new SequenceSqlite(this.getContext()).insert(re.getScore());
				}
				// Leaving to the menu keeps game objects and init, so "continue" resumes this
				// game, with a fresh back button.
				if (back.getState() == 2) {
					menu = new MenuList(getResources(), w, h, music.getMusic());
					state = 1;
					back = new BackGame(getResources(), w, h);
				} else {
					back.action();
				}
				break;
			// 帮助事件监听
			case 3:
				if (help.getState() == 2) {
					menu = new MenuList(getResources(), w, h, music.getMusic());
					state = 1;
					help = null;
				} else {
					help.action();
				}
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
				break;
			// 关于事件监听
			case 4:
				if (about.getState() == 2) {
					menu = new MenuList(getResources(), w, h, music.getMusic());
					state = 1;
					about = null;
				} else {
					about.action();
				}
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
				break;
			// 游戏结束事件监听
			case 5:
				if (end.getState() == 2) {
					switch (end.getSelect()) {
					// 返回主菜单
					case 0:
						menu = new MenuList(getResources(), w, h, music
								.getMusic());
						state = 1;
						break;
					// 重新开始
					case 1:
						init(true);
						break;
					default:
						break;
					}
					// end is dropped after either choice, so a new EndMenu is built when the next
					// game ends.
					end = null;
				} else {
					end.action();
				}
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
			this.postInvalidate();
			try {
				Thread.sleep(60);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Writes the current results and music flag into the saved record, plus the zombies if a game
	 * was ever started; outside state 0 it then kills the process.
	 */
	public void savequitData() {
		GameSqlite gs = new GameSqlite(this.getContext());
		gs.updatex(re.getScore(), music.getMusic(), re.getBlood(), re
				.getLaser(), re.getEnergy(), re.getWave());
		if (init) {
			ZombiesSqlite zs = new ZombiesSqlite(this.getContext());
			zs.insert(zombies.getZombies());
		}
		if (state != 0) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	/**
	 * Saves the same way as savequitData, but instead of exiting it stops and releases every sound
	 * player.
	 */
	public void musicDelete() {
		GameSqlite gs = new GameSqlite(this.getContext());
		gs.updatex(re.getScore(), music.getMusic(), re.getBlood(), re
				.getLaser(), re.getEnergy(), re.getWave());
		if (init) {
			ZombiesSqlite zs = new ZombiesSqlite(this.getContext());
			zs.insert(zombies.getZombies());
		}
		music.delete(getResources());
	}

	public void musicStart() {
		// Outside state 0, replaces the in-memory results with the saved ones, and rebuilds
		// GameMusic when sound is off but the save has it on.
		if (state != 0) {
			GameSqlite gs = new GameSqlite(this.getContext());
			GameSqlite.SqlObject sql = gs.select();
			boolean musicbl = sql.getMusic();
			re = new ResultNum(getResources(), w, h);
			re.setScore(sql.getScore());
			re.setBlood(sql.getBlood());
			re.setEnergy(sql.getEnergy());
			re.setLaser(sql.getLaser());
			re.setWave(sql.getWave());
			if (!music.getMusic() && musicbl) {
				music = new GameMusic(getResources(),
						(ZombiesFootballActivity) this.getContext(), w, h,
						musicbl);
			}
		}
	}
}
