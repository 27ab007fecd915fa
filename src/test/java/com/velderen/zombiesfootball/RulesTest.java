/*
 * Builds the game's parts directly, with no activity or view, and calls each as the game loop or
 * touch handling would, checking the numbers the jobs in JobsTest rest on. These cover charge
 * steps, ball speed and bounces, button timing, damage and scoring, zombie attacks, the super
 * killer, laser shots, waves, the bomb and dust pools, the boy's animation, the saved tables and
 * the digit strips. parts builds a fresh set before each test on a 480x320 display. The hold,
 * point and kick helpers stand in for the game's repeated per-tick and per-touch calls.
 */
package com.velderen.zombiesfootball;

import static com.velderen.zombiesfootball.AppDisplay.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.function.BiConsumer;
import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules the jobs rest on, each part called as the game calls it, on a 480x320 display.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	private static final int DOWN = MotionEvent.ACTION_DOWN;
	private Context app;
	private Resources res;
	private ResultNum re;
	private FootBall fb;
	private TouchAction touch;
	private ArrowAngle arrow;
	private EnergyPower energy;
	private BoySprite boy;
	private GameMusic music;

	@Before
	public void parts() {
		app = RuntimeEnvironment.getApplication();
		res = app.getResources();
		re = new ResultNum(res, 480, 320);
		fb = new FootBall(res, 480, 320);
		touch = new TouchAction(res, 480, 320, fb);
		arrow = new ArrowAngle(res, 480, 320, fb);
		energy = new EnergyPower(res, 480, 320, re, fb);
		boy = new BoySprite(res, 480, 320, fb);
		music = new GameMusic(res, null, 480, 320, false);
	}

	/**
	 * A fresh ZombiesSprite with only slot 0 alive, given a type, the matching life and a
	 * position. The other slots are dead so they cannot interfere.
	 */
	private ZombiesSprite zombies(int choice, int x, int y) {
		ZombiesSprite zombies = new ZombiesSprite(res, 480, 320, true, app);
		for (ZombiesObject z : zombies.getZombies()) {
			z.setLife(false);
		}
		ZombiesObject z = zombies.getZombies()[0];
		z.setLife(true);
		z.setChoice(choice);
		z.setManylife(new int[] { 2, 3, 4, 6 }[choice]);
		z.setX(x);
		z.setY(y);
		return zombies;
	}

	@Test
	public void sequenceSqliteListsScoresHighestFirst() {
		SequenceSqlite ranking = new SequenceSqlite(app);
		// An empty table gives an empty array, not null.
		assertArrayEquals(new int[0], ranking.select());
		// A duplicate score is kept as two rows.
		for (int score : new int[] { 3, 9, 1, 9 }) {
			ranking.insert(score);
		}
		assertArrayEquals(new int[] { 9, 9, 3, 1 }, ranking.select());
	}

	@Test
	public void gameSqliteStoresItsDefaultRowOnceWithMusicInverted() {
		// The first select stores the default row and returns it.
		GameSqlite.SqlObject first = new GameSqlite(app).select();
		assertEquals(0, first.getScore());
		assertTrue(first.getMusic());
		assertEquals(5, first.getBlood());
		assertEquals(1, first.getEnergy());
		assertEquals(1, first.getWave());
		new GameSqlite(app).select();
		// The music column holds the inverse of getMusic: 0 is stored while music is on, and 1
		// after saving it off.
		assertEquals("0", column("music"));
		new GameSqlite(app).updatex(70, false, 3, 2, 4, 6);
		assertEquals("1", column("music"));
		GameSqlite.SqlObject saved = new GameSqlite(app).select();
		assertFalse(saved.getMusic());
		assertEquals(70, saved.getScore());
		assertEquals(3, saved.getBlood());
		assertEquals(2, saved.getLaser());
		assertEquals(4, saved.getEnergy());
		assertEquals(6, saved.getWave());
	}

	/** The one row's raw value of a GameSqlite column. */
	private String column(String name) {
		// Opens its own helper and cursor and closes both after reading. The users table must hold
		// exactly one row.
		try (GameSqlite helper = new GameSqlite(app);
				Cursor c = helper.getReadableDatabase().rawQuery("select " + name + " from users", null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			return c.getString(0);
		}
	}

	@Test
	public void zombiesSqliteKeepsOneSnapshot() {
		ZombiesObject[] zombies = new ZombiesObject[5];
		for (int i = 0; i < 5; i++) {
			// Every saved field differs from slot to slot, so a mix-up between slots or columns
			// would show.
			zombies[i] = new ZombiesObject(i, i % 4, 10 + i);
			zombies[i].setX(100 + i);
			zombies[i].setY(50 + i);
			zombies[i].setLife(i != 2);
			zombies[i].setState(i % 4);
			zombies[i].setBack(i);
			zombies[i].setSuperkiller(8 - i);
		}
		new ZombiesSqlite(app).insert(zombies);
		// After two inserts getInt is still 5, so the second snapshot replaced the first rather
		// than adding to it.
		new ZombiesSqlite(app).insert(zombies);
		assertEquals(5, new ZombiesSqlite(app).getInt());
		ZombiesObject[] rows = new ZombiesSqlite(app).select();
		for (int i = 0; i < 5; i++) {
			assertEquals(100 + i, rows[i].getX());
			assertEquals(50 + i, rows[i].getY());
			assertEquals(i != 2, rows[i].getLife());
			assertEquals(i % 4, rows[i].getChoice());
			assertEquals(10 + i, rows[i].getManylife());
			assertEquals(i, rows[i].getSelect());
			assertEquals(i % 4, rows[i].getState());
			assertEquals(i, rows[i].getBack());
			assertEquals(8 - i, rows[i].getSuperkiller());
		}
	}

	/**
	 * One touch.setTime call per game tick; energy charges only while the handle is held.
	 */
	private void hold(int ticks) {
		for (int i = 0; i < ticks; i++) {
			touch.setTime(energy, re);
		}
	}

	private void point(int action, int x, int y) {
		touch.point(action, x, y, fb, arrow, energy, boy, res, re, music);
	}

	@Test
	public void touchActionChargesOneToSixAndKicksOnRelease() {
		// Without a press, ticks do not charge.
		hold(10);
		assertEquals(1, re.getEnergy());
		// (5, 210) misses the handle, so there is still no charge.
		point(DOWN, 5, 210);
		hold(10);
		assertEquals(1, re.getEnergy());
		point(DOWN, 25, 210);
		// Charge rises in steps: still 1 after 4 ticks, 3 after 17, 6 after 30, and no higher
		// after more.
		hold(4);
		assertEquals(1, re.getEnergy());
		hold(13);
		assertEquals(3, re.getEnergy());
		hold(13);
		assertEquals(6, re.getEnergy());
		hold(10);
		assertEquals(6, re.getEnergy());
		point(MotionEvent.ACTION_UP, 25, 210);
		assertTrue(fb.getFb().getMove());
		// Release takes the charge as power and resets energy to 1. speedx is 22 here and after
		// the power-2 kick below, so it does not depend on power.
		assertEquals(22, fb.getFb().getSpeedx());
		assertEquals(6, fb.getFb().getPower());
		assertEquals(1, re.getEnergy());
		arrow.getArrow().setAngle(0);
		point(DOWN, 25, 210);
		hold(10);
		point(MotionEvent.ACTION_UP, 25, 210);
		assertEquals(22, fb.getFb().getSpeedx());
		// 10 held ticks give power 2.
		assertEquals(2, fb.getFb().getPower());
		assertEquals(1, re.getEnergy());
	}

	@Test
	public void touchHandleDragStaysNearItsAnchor() {
		point(DOWN, 25, 210);
		point(MotionEvent.ACTION_MOVE, 45, 150);
		// The handle's x stays at 25 for any drag. Its y reads 130 both for a drag to 150 and for
		// one to 50, so 130 is as high as it goes from this anchor.
		assertEquals(25, touch.getTouch().getX());
		assertEquals(130, touch.getTouch().getY());
		point(MotionEvent.ACTION_MOVE, 45, 50);
		assertEquals(130, touch.getTouch().getY());
		point(MotionEvent.ACTION_MOVE, 80, 150);
		assertEquals(25, touch.getTouch().getX());
	}

	@Test
	public void footBallSplitsSpeedByAngleBouncesAndReturnsToKickSpot() {
		arrow.getArrow().setAngle(30);
		fb.fire(arrow);
		// The angle splits the speed: 30 degrees gives 33 across and 16 down, and -30 only flips
		// the sign of speedy.
		assertEquals(33, fb.getFb().getSpeedx());
		assertEquals(16, fb.getFb().getSpeedy());
		arrow.getArrow().setAngle(-30);
		fb.fire(arrow);
		assertEquals(33, fb.getFb().getSpeedx());
		assertEquals(-16, fb.getFb().getSpeedy());
		// Energy 4 and a raised handle are set so the checks after the flight show that the ball's
		// return resets energy to 1 and the handle to y 190.
		re.setEnergy(4);
		touch.getTouch().setY(150);
		boolean wall = false;
		boolean band = false;
		int bonus = 0;
		// At most 200 ticks, and the loop ends as soon as the ball rests.
		for (int i = 0; i < 200 && fb.getFb().getMove(); i++) {
			int speedy = fb.getFb().getSpeedy();
			fb.move(arrow, touch, re);
			wall |= fb.getFb().getBack();
			// band records a tick that flips speedy's sign, meaning a vertical bounce.
			band |= fb.getFb().getSpeedy() == -speedy;
			// bonus starts at 0 and keeps the lowest addspeedx seen, which must reach -5.
			bonus = Math.min(bonus, fb.getFb().getAddspeedx());
		}
		assertTrue(wall && band);
		assertEquals(-5, bonus);
		assertFalse(fb.getFb().getMove());
		assertEquals(1, re.getEnergy());
		assertEquals(90, fb.getFb().getX());
		// Resting, the ball is back at the kick spot (90, 195) and the arrow at 0 degrees.
		assertEquals(195, fb.getFb().getY());
		assertEquals(0, arrow.getArrow().getAngle());
		assertEquals(190, touch.getTouch().getY());
	}

	/** Presses at the left or top edge (a miss), then inside; acts on the second tick. */
	private void twoTickPress(String name, BiConsumer<Integer, Integer> down, Runnable action,
			IntSupplier state, int x, int y) {
		down.accept(x, y + 5);
		down.accept(x + 5, y);
		// State 0 is idle, 1 is pressed and 2 is acted.
		assertEquals(name, 0, state.getAsInt());
		down.accept(x + 1, y + 1);
		assertEquals(name, 1, state.getAsInt());
		action.run();
		assertEquals(name, 1, state.getAsInt());
		action.run();
		assertEquals(name, 2, state.getAsInt());
	}

	@Test
	public void buttonsActOnTheSecondTickAndTheirEdgesMiss() {
		MenuList menu = new MenuList(res, 480, 320, true);
		// The menu's first button, at (32, 149), gives select 0.
		twoTickPress("menu", (x, y) -> menu.point(DOWN, x, y), menu::action, menu::getState, 32, 149);
		assertEquals(0, menu.getSelect());
		BackGame back = new BackGame(res, 480, 320);
		twoTickPress("back", (x, y) -> back.point(DOWN, x, y), back::action, back::getState, 403, 5);
		AboutMenu about = new AboutMenu(res, 480, 320);
		twoTickPress("about", (x, y) -> about.point(DOWN, x, y), about::action, about::getState, 403, 5);
		HelpMenu help = new HelpMenu(res, 480, 320);
		twoTickPress("help", (x, y) -> help.point(DOWN, x, y), help::action, help::getState, 403, 5);
		EndMenu end = new EndMenu(res, 480, 320, true);
		// The end menu's button at (5, 5) gives select 1.
		twoTickPress("end", (x, y) -> end.point(DOWN, x, y), end::action, end::getState, 5, 5);
		assertEquals(1, end.getSelect());
	}

	@Test
	public void resultNumEndsTheGameOnTheSixthTickAfterGameOver() {
		for (int i = 0; i < 10; i++) {
			re.move();
		}
		assertFalse(re.getRegameover());
		re.setGameover(true);
		for (int i = 0; i < 5; i++) {
			re.move();
		}
		assertFalse(re.getRegameover());
		// Game over is confirmed on the sixth move after it is set, and ten moves without it
		// confirm nothing.
		re.move();
		assertTrue(re.getRegameover());
	}

	/**
	 * fire starts the ball at the arrow's angle. The power is then forced so the hit's damage is
	 * known, and footballAttack runs the game's ball-against-zombies check.
	 */
	private void kick(ZombiesSprite zombies, int power, BombSprite bomb, DustSprite dust) {
		fb.fire(arrow);
		fb.getFb().setPower(power);
		zombies.footballAttack(fb, res, re, bomb, dust, null, music, energy);
	}

	@Test
	public void ballHurtsASurvivorAndPushesItBack() {
		ZombiesSprite zombies = zombies(3, 20, 160);
		ZombiesObject z = zombies.getZombies()[0];
		BombSprite bomb = new BombSprite(res, 480, 320);
		DustSprite dust = new DustSprite(res, 480, 320);
		// Power 2 takes the type-3 zombie from 6 life to 4. It is pushed back (state 2, back 5),
		// the ball turns back with 1 power left, and one bomb slot and one dust slot light.
		kick(zombies, 2, bomb, dust);
		assertEquals(4, z.getManylife());
		assertEquals(2, z.getState());
		assertEquals(5, z.getBack());
		assertTrue(fb.getFb().getBack());
		assertEquals(1, fb.getFb().getPower());
		assertTrue((Boolean) get(((Object[]) get(bomb, "bomb"))[0], "life"));
		assertTrue((Boolean) get(((Object[]) get(dust, "dust"))[0], "life"));
		fb.getFb().setBack(false);
		// A second kick straight away leaves life at 4.
		kick(zombies, 2, bomb, dust);
		assertEquals(4, z.getManylife());
		// One zombie tick moves it from x 20 to 24.
		zombies.move(res, boy, null, re, null);
		assertEquals(24, z.getX());
		for (int i = 0; i < 8; i++) {
			zombies.move(res, boy, null, re, null);
		}
		fb.getFb().setBack(false);
		z.setX(20);
		BombSprite quiet = new BombSprite(res, 480, 320);
		// A power-1 hit takes 1 life, lights no bomb in a fresh pool, and scores nothing because
		// the zombie lives.
		kick(zombies, 1, quiet, dust);
		assertEquals(3, z.getManylife());
		assertFalse((Boolean) get(((Object[]) get(quiet, "bomb"))[0], "life"));
		assertEquals(0, re.getScore());
	}

	@Test
	public void killScoresLifeTimes188PlusOneAndChargesTheLaserUpToFour() {
		// Charge 3 rises to 4 on the first kill and stays at 4 on the second, so 4 is the cap.
		re.setLaser(3);
		for (int round = 0; round < 2; round++) {
			ZombiesSprite zombies = zombies(1, 20, 160);
			fb.getFb().setBack(false);
			kick(zombies, 3, new BombSprite(res, 480, 320), new DustSprite(res, 480, 320));
			assertEquals(3, zombies.getZombies()[0].getState());
			assertEquals(4, re.getLaser());
		}
		// Each type-1 kill (3 life) scores 3*188+1 = 565, so two make 1130.
		assertEquals(2 * (3 * 188 + 1), re.getScore());
	}

	@Test
	public void zombieReachingTheBoyAttacksAndTheLastBloodEndsTheGame() {
		ZombiesSprite zombies = zombies(0, 72, 100);
		ZombiesObject z = zombies.getZombies()[0];
		SuperKiller killer = new SuperKiller();
		// One tick moves it 2 down to y 102, starts its attack (state 1), hits the boy (state 3)
		// and takes blood from 5 to 4.
		zombies.move(res, boy, null, re, killer);
		assertEquals(102, z.getY());
		assertEquals(1, z.getState());
		assertEquals(3, boy.getBoy().getState());
		assertEquals(4, re.getBlood());
		// Within 10 more ticks the attacker dies (state 3) and the killer sets off.
		for (int i = 0; i < 10 && !killer.getBl(); i++) {
			zombies.move(res, boy, null, re, killer);
		}
		assertEquals(3, z.getState());
		assertTrue(killer.getBl());
		// With 1 blood left, the next attack sets game over and leaves blood at 1 rather than 0.
		re.setBlood(1);
		zombies = zombies(0, 72, 165);
		zombies.move(res, boy, null, re, killer);
		assertTrue(re.getGameover());
		assertEquals(1, re.getBlood());
	}

	@Test
	public void superKillerKillsTheZombiesItTouchesUntilPastTheRightEdge() {
		SuperKiller killer = new SuperKiller();
		killer.init(res, boy);
		// The killer starts at the boy's right side, x 100.
		assertEquals(100, killer.getKiller().getX());
		ZombiesSprite zombies = zombies(0, 40, 160);
		ZombiesObject immune = zombies.getZombies()[1];
		immune.setLife(true);
		immune.setX(40);
		immune.setY(160);
		// Its superkiller value of 3 keeps this zombie alive where slot 0, with 0, dies.
		immune.setSuperkiller(3);
		zombies.superkillerattack(res, killer);
		assertEquals(3, zombies.getZombies()[0].getState());
		assertEquals(0, immune.getState());
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		int paints = 0;
		// Each paint moves the killer 20 px. After 19 paints it is at 480, not yet past the edge,
		// and the 20th takes it to 500.
		while (killer.getBl()) {
			killer.paint(canvas);
			paints++;
		}
		assertEquals(20, paints);
		assertEquals(500, killer.getKiller().getX());
	}

	@Test
	public void laserFiresAtFullChargeOnlyAndItsShotsKill() {
		LaserSprite laser = new LaserSprite(res, 480, 320, fb, energy);
		AttackSprite attack = new AttackSprite(res, 480, 320);
		re.setLaser(3);
		// Charge 3 is not enough: a press on the laser button leaves the beam off.
		laser.point(DOWN, 10, 240, attack, re, music);
		assertFalse(laser.getLaser().getLife());
		re.setLaser(4);
		// At charge 4 even a MOVE event fires: the beam turns on with time 10 and the charge is
		// spent.
		laser.point(MotionEvent.ACTION_MOVE, 10, 240, attack, re, music);
		assertTrue(laser.getLaser().getLife());
		assertEquals(10, laser.getLaser().getTime());
		assertEquals(0, re.getLaser());
		laser.getLaser().setLife(false);
		re.setLaser(4);
		// A DOWN press gives the beam time 20, where the MOVE gave 10.
		laser.point(DOWN, 10, 240, attack, re, music);
		assertEquals(20, laser.getLaser().getTime());
		ZombiesSprite zombies = zombies(2, 110, 160);
		// Four ticks in the game's order: fire, check hits, move. Together they kill the type-2
		// zombie (4 life) for 4*188+1 = 753.
		for (int i = 0; i < 4; i++) {
			attack.fire(fb, laser);
			zombies.laserAttack(res, laser, re, attack);
			attack.move(laser);
		}
		assertEquals(3, zombies.getZombies()[0].getState());
		assertEquals(4 * 188 + 1, re.getScore());
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		// The beam lives through exactly 20 paints and is off after them.
		for (int i = 0; i < 20; i++) {
			assertTrue(laser.getLaser().getLife());
			laser.paint(canvas, touch, fb, re);
		}
		assertFalse(laser.getLaser().getLife());
	}

	@Test
	public void shotsFireOnePerTickWhileTheBeamLivesAndDieOffScreen() {
		LaserSprite laser = new LaserSprite(res, 480, 320, fb, energy);
		AttackSprite attack = new AttackSprite(res, 480, 320);
		attack.setTime(2);
		// No shot is fired while the beam is off, even with shots left.
		attack.fire(fb, laser);
		assertEquals(0, alive(attack));
		laser.getLaser().setLife(true);
		// Three fire calls with the beam alive launch only the two allowed shots.
		for (int i = 0; i < 3; i++) {
			attack.fire(fb, laser);
		}
		assertEquals(2, alive(attack));
		AttackSprite.AttackObject shot = attack.getAttack()[0];
		int x = shot.getX();
		int y = shot.getY();
		laser.getLaser().setAngle(90);
		// At 90 degrees one move goes 30 down with x unchanged: round(30*cos 90°) = 0 and
		// round(30*sin 90°) = 30.
		attack.move(laser);
		assertEquals(x, shot.getX());
		assertEquals(y + 30, shot.getY());
		laser.getLaser().setAngle(0);
		// At 0 degrees shots go 30 right per move, and within 14 more moves both pass the 480
		// width and die.
		for (int i = 0; i < 14; i++) {
			attack.move(laser);
		}
		assertEquals(0, alive(attack));
	}

	/**
	 * Counts the live shots in the pool.
	 */
	private int alive(AttackSprite attack) {
		int n = 0;
		for (AttackSprite.AttackObject shot : attack.getAttack()) {
			n += shot.getLife() ? 1 : 0;
		}
		return n;
	}

	@Test
	public void deadZombiesReturnWavesRiseAndFromWaveFiveAllDeadWins() {
		ZombiesSprite zombies = zombies(0, 400, 100);
		zombies.getZombies()[0].setLife(false);
		// Every slot is killed again before each time call, so the rise in wave comes from dead
		// zombies being brought back. The 100000 cap only ends a failing loop.
		for (int i = 0; i < 100000 && re.getWave() == 1; i++) {
			for (ZombiesObject z : zombies.getZombies()) {
				z.setLife(false);
			}
			zombies.time(re);
		}
		assertEquals(2, re.getWave());
		int alive = 0;
		for (ZombiesObject z : zombies.getZombies()) {
			alive += z.getLife() ? 1 : 0;
		}
		assertTrue(alive > 0);
		// From wave 5 the count jumps straight to 30 with no win yet.
		re.setWave(5);
		for (int i = 0; i < 100000 && re.getWave() == 5; i++) {
			zombies.time(re);
		}
		assertEquals(30, re.getWave());
		assertFalse(re.getSupergame());
		for (ZombiesObject z : zombies.getZombies()) {
			z.setLife(false);
		}
		// With every slot dead at wave 30, time declares the win and brings no zombie back.
		for (int i = 0; i < 100000 && !re.getSupergame(); i++) {
			zombies.time(re);
		}
		assertTrue(re.getSupergame());
		for (ZombiesObject z : zombies.getZombies()) {
			assertFalse(z.getLife());
		}
	}

	@Test
	public void bombAndDustPoolsHoldThreeAndFreeTheirSlots() {
		BombSprite bomb = new BombSprite(res, 480, 320);
		for (int i = 0; i < 4; i++) {
			// Four bombs go into a pool of three, and slot 2 still holds x 20 after the fourth
			// call.
			bomb.bomb(10 * i, 0);
		}
		Object[] bombs = (Object[]) get(bomb, "bomb");
		assertEquals(20, get(bombs[2], "x"));
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		// A bomb lives through 4 paints, and its slot frees on the 5th.
		for (int i = 0; i < 4; i++) {
			bomb.paint(canvas);
		}
		assertTrue((Boolean) get(bombs[0], "life"));
		bomb.paint(canvas);
		assertFalse((Boolean) get(bombs[0], "life"));
		ZombiesSprite zombies = zombies(0, 200, 100);
		zombies.getZombies()[0].setBack(100);
		DustSprite dust = new DustSprite(res, 480, 320);
		for (int i = 0; i < 4; i++) {
			dust.dust(i);
		}
		Object[] dusts = (Object[]) get(dust, "dust");
		// A dust's select is the zombie slot it was made for.
		assertEquals(2, get(dusts[2], "select"));
		for (int i = 0; i < 11; i++) {
			// Dust 0, tied to the live slot 0 with back 100, is still lit after 11 paints and out
			// after 12. Dust 1, tied to the dead slot 1, is gone by then.
			dust.paint(canvas, zombies);
		}
		assertTrue((Boolean) get(dusts[0], "life"));
		assertFalse((Boolean) get(dusts[1], "life"));
		dust.paint(canvas, zombies);
		assertFalse((Boolean) get(dusts[0], "life"));
	}

	@Test
	public void boyKicksAndIsHitThroughThenStandsAndWindsUpOnlyBetween() {
		boy.kick();
		// ready during a kick does not cut it short; the kick holds state 2 for its 3 frames and
		// then stands.
		boy.ready();
		assertEquals(2, boy.getBoy().getState());
		for (int i = 0; i < 3; i++) {
			assertEquals(2, boy.getBoy().getState());
			boy.move(res);
		}
		assertEquals(0, boy.getBoy().getState());
		// ready while standing holds state 1 across ticks.
		boy.ready();
		boy.move(res);
		boy.move(res);
		assertEquals(1, boy.getBoy().getState());
		// A hit plays its 3 frames and then stands.
		boy.hit();
		for (int i = 0; i < 3; i++) {
			boy.move(res);
		}
		assertEquals(0, boy.getBoy().getState());
	}

	@Test
	public void numberStripsDrawEachDigitFromItsCell() {
		// The ResultNum and WaveAction strips run 1 to 9 and then 0, while SequenceMenu's runs 0
		// and then 9 down to 1.
		digits(re.new NumberPaint(res), "1234567890");
		digits(get(new SequenceMenu(res, 480, 320, app), "p"), "0987654321");
		digits(get(new WaveAction(res, 480, 320), "pn"), "1234567890");
	}

	/** Draws 0 to 9 with a NumberPaint and finds each digit in its cell of the strip. */
	private void digits(Object paint, String cells) {
		Bitmap strip = (Bitmap) get(paint, "img");
		int w = (Integer) get(paint, "width");
		int h = (Integer) get(paint, "height");
		Bitmap out = Bitmap.createBitmap(10 * w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		if (paint instanceof ResultNum.NumberPaint) {
			((ResultNum.NumberPaint) paint).paint(canvas, "0123456789", 0, 0);
		} else if (paint instanceof SequenceMenu.NumberPaint) {
			((SequenceMenu.NumberPaint) paint).paint(canvas, "0123456789", 0, 0);
		} else {
			((WaveAction.NumberPaint) paint).paint(canvas, "0123456789", 0, 0);
		}
		for (int d = 0; d < 10; d++) {
			// cell is the strip position of digit d; with "1234567890", digit 0 is in cell 9.
			int cell = cells.indexOf((char) ('0' + d));
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					// Every pixel of the drawn digit d must equal the same pixel of its cell in
					// the strip.
					assertEquals("digit " + d, strip.getPixel(cell * w + x, y), out.getPixel(d * w + x, y));
				}
			}
		}
	}
}
