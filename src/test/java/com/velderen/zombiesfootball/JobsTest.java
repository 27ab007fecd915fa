/*
 * Drives the whole app through AppDisplay, one test per player-facing job: logo and menu, kicking,
 * kills, zombie attacks, the super killer, the laser, waves and winning, resuming, the end screen,
 * ranking, about and help, music, exit and pause. Tests steer the game by touching screen
 * coordinates and by writing private fields or zombie slots directly, then wait with until for the
 * view's state number to change. The state numbers used are -1 for the logo, 1 for the menu, 2 for
 * the game, 3 and 4 for help and about, 5 for the end screen and 6 for the ranking. A few tests
 * build single parts without the app: the ad handler, the arrow painter and
 * BitmapEncryption.setBitmap.
 */
package com.velderen.zombiesfootball;

import static com.velderen.zombiesfootball.AppDisplay.get;
import static com.velderen.zombiesfootball.AppDisplay.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.nio.file.Files;

import net.youmi.android.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * One short test for each job the game offers, through the app as it is started: touches go to
 * the window and frames are drawn as the start command draws them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
	/**
	 * The display of the current test, kept in a field so stopThreads can still reach its view
	 * after the test body ends.
	 */
	private AppDisplay d;

	/**
	 * Writes 0 into the view's state after each test that built a display. A test that failed
	 * before building one leaves d null and is skipped.
	 */
	@After
	public void stopThreads() {
		if (d != null) {
			set(d.view, "state", 0);
		}
	}

	/**
	 * Builds the app and waits up to 6 s for state 1. job01 shows the view is still at -1 just
	 * after construction.
	 */
	private AppDisplay menu() {
		d = new AppDisplay();
		assertTrue(d.until(() -> d.state() == 1, 6000));
		return d;
	}

	/** Presses a button and waits for the screen it leads to. */
	private void press(int x, int y, int state) {
		// A tap with no hold still has a frame between down and up, because run is a do-while and
		// always draws at least once.
		d.tap(x, y, 0);
		assertTrue("state " + state, d.until(() -> d.state() == state, 3000));
	}

	private AppDisplay game() {
		menu();
		// (56, 169) is the menu's new-game button, and state 2 is the game screen.
		press(56, 169, 2);
		return d;
	}

	private Object game(String name) {
		return get(d.view, name);
	}

	private ResultNum re() {
		return (ResultNum) game("re");
	}

	private ZombiesObject[] zombies() {
		return ((ZombiesSprite) game("zombies")).getZombies();
	}

	private MediaPlayer player(String name) {
		// The named MediaPlayer field of the view's GameMusic object. job13 shows it reads null
		// while the music is switched off.
		return (MediaPlayer) get(game("music"), name);
	}

	/** Draws a frame and checks that (x, y) shows the colour rgb, give or take scaling. */
	private void shows(int rgb, int x, int y) {
		// Draws first, so the pixel reflects every step taken before the call.
		d.frame();
		int p = d.frame.getPixel(x, y);
		// Checks blue, green and red (shifts 0, 8 and 16) one at a time, each within 7, and
		// ignores alpha. For example, a pixel 0xffb305 passes against 0xffb300, since blue differs
		// by 5.
		for (int shift = 0; shift <= 16; shift += 8) {
			int diff = ((p >> shift) & 0xff) - ((rgb >> shift) & 0xff);
			assertTrue(Integer.toHexString(p) + " at " + x + "," + y, Math.abs(diff) < 8);
		}
	}

	@Test
	public void job01StartShowsLogoThenMenuWithSettingsAndMusic() {
		d = new AppDisplay();
		// Straight after construction the view is still on the logo.
		assertEquals(-1, d.state());
		assertEquals(480, game("w"));
		assertEquals(320, game("h"));
		// The view is its parent's first child, and the second child is a LinearLayout holding the
		// AdView.
		ViewGroup app = (ViewGroup) d.view.getParent();
		assertSame(d.view, app.getChildAt(0));
		assertTrue(((LinearLayout) app.getChildAt(1)).getChildAt(0) instanceof AdView);
		// The first GameSqlite select stores and returns the default row, with music on and 5
		// blood.
		GameSqlite.SqlObject saved = new GameSqlite(d.activity).select();
		assertTrue(saved.getMusic());
		assertEquals(5, saved.getBlood());
		assertTrue(player("backmusic").isPlaying());
		assertTrue(d.until(() -> d.state() == 1, 6000));
	}

	@Test
	public void job02MenuButtonShowsPressedFrameThenActs() {
		menu();
		// Idle, the button at (213, 294) shows amber at (200, 280); pressed, the same pixel shows
		// the red pressed frame before the ranking (state 6) opens.
		shows(0xffb300, 200, 280);
		d.touch(MotionEvent.ACTION_DOWN, 213, 294);
		shows(0xb71c1c, 200, 280);
		assertTrue(d.until(() -> d.state() == 6, 3000));
	}

	@Test
	public void job03NewGameBuildsTheGameScreen() {
		game();
		// Every one of these view fields must be set once the game screen is built.
		for (String part : new String[] { "bk", "back", "boy", "blood", "energy", "arrow", "fb",
				"touch", "zombies", "re", "laser", "music", "wave" }) {
			assertNotNull(part, game(part));
		}
		assertEquals(0, re().getScore());
		shows(0x558b2f, 240, 120);
	}

	/** Leaves only zombie i alive, walking, of type choice at (x, y). */
	private ZombiesObject only(int i, int choice, int x, int y) {
		ZombiesObject[] all = zombies();
		for (ZombiesObject z : all) {
			// Clears every slot, so only the chosen zombie takes part in what follows.
			z.setLife(false);
		}
		return place(all[i], choice, x, y);
	}

	private ZombiesObject place(ZombiesObject z, int choice, int x, int y) {
		z.setChoice(choice);
		// The life for types 0 to 3. The score checks below, life times 188 plus 1, rest on these
		// values.
		z.setManylife(new int[] { 2, 3, 4, 6 }[choice]);
		z.setX(x);
		z.setY(y);
		z.setLife(true);
		return z;
	}

	@Test
	public void job04AimChargeAndKick() {
		game();
		FootBall fb = (FootBall) game("fb");
		BoySprite boy = (BoySprite) game("boy");
		// (25, 210) is the aiming handle, and the boy winds up (state 1) at the press.
		d.touch(MotionEvent.ACTION_DOWN, 25, 210);
		assertEquals(1, boy.getBoy().getState());
		// Dragging 30 px up to y 180 sets the arrow to 24 degrees.
		d.touch(MotionEvent.ACTION_MOVE, 25, 180);
		assertTrue(d.until(() -> re().getEnergy() >= 3, 5000));
		assertEquals(24, ((ArrowAngle) game("arrow")).getArrow().getAngle());
		int level = re().getEnergy();
		// The ball's frame choice is one below the energy level.
		assertEquals(level - 1, fb.getFb().getChoice());
		d.touch(MotionEvent.ACTION_UP, 25, 180);
		assertTrue(fb.getFb().getMove());
		// At this angle the ball leaves with a horizontal speed of 36 and at least the charged
		// power, and the boy kicks (state 2).
		assertEquals(36, fb.getFb().getSpeedx());
		assertTrue(fb.getFb().getPower() >= level);
		assertEquals(2, boy.getBoy().getState());
		assertTrue(player("foot").isPlaying());
	}

	@Test
	public void job05BallKillsZombieForScoreLaserAndExplosion() {
		game();
		FootBall fb = (FootBall) game("fb");
		d.touch(MotionEvent.ACTION_DOWN, 25, 210);
		assertTrue(d.until(() -> re().getEnergy() >= 2, 5000));
		// A type-0 zombie (2 life) at (150, 160) on the ball's path.
		ZombiesObject z = only(0, 0, 150, 160);
		d.touch(MotionEvent.ACTION_UP, 25, 210);
		// The kill raises the laser charge to 1, scores 2*188+1 = 377 and lights the first bomb
		// slot.
		assertTrue(d.until(() -> re().getLaser() == 1, 2000));
		assertEquals(3, z.getState());
		assertEquals(2 * 188 + 1, re().getScore());
		Object[] bombs = (Object[]) get(game("bomb"), "bomb");
		assertTrue((Boolean) get(bombs[0], "life"));
		assertTrue(d.until(() -> !fb.getFb().getMove(), 6000));
		// Once the ball comes to rest it is back at the kick spot, x 90.
		assertEquals(90, fb.getFb().getX());
	}

	@Test
	public void job06ZombieAttackHitsBoySetsOffKillerAndEndsGame() {
		game();
		// With blood at 2, the first attack leaves 1 and the second ends the game.
		re().setBlood(2);
		BoySprite boy = (BoySprite) game("boy");
		SuperKiller killer = (SuperKiller) game("killer");
		// At (70, 165) the zombie is beside the boy: it attacks (state 1), the boy is hit (state
		// 3) and the killer sets off.
		ZombiesObject first = only(0, 0, 70, 165);
		assertTrue(d.until(() -> re().getBlood() == 1, 2000));
		assertEquals(3, boy.getBoy().getState());
		assertEquals(1, first.getState());
		assertTrue(d.until(killer::getBl, 2000));
		// A fresh zombie at x 250 lies in the killer's path and is killed.
		ZombiesObject inPath = place(zombies()[1], 0, 250, 160);
		assertTrue(d.until(() -> inPath.getState() == 3, 2000));
		// A second attacker takes the last blood, which leads to state 5 with the red game-over
		// screen and one new ranking row holding the score.
		place(zombies()[2], 0, 70, 165);
		assertTrue(d.until(() -> d.state() == 5, 3000));
		assertTrue(re().getGameover());
		shows(0xc62828, 240, 160);
		assertTrue(d.until(() -> new SequenceSqlite(d.activity).select().length == 1, 2000));
		assertEquals(re().getScore(), new SequenceSqlite(d.activity).select()[0]);
	}

	@Test
	public void job07LaserFiresShotsThatKillZombies() {
		game();
		LaserSprite laser = (LaserSprite) game("laser");
		// 4 is full charge, and the charge bottle's blink flag flips on each frame.
		re().setLaser(4);
		d.frame();
		boolean blink = laser.getLaser().getBottlebl();
		d.frame();
		assertEquals(!blink, laser.getLaser().getBottlebl());
		ZombiesObject z = only(0, 1, 250, 160);
		// A tap at (10, 240) starts the beam, spends the charge and plays the laser sound. Its
		// shots then kill the type-1 zombie for 3*188+1.
		d.tap(10, 240, 0);
		assertTrue(laser.getLaser().getLife());
		assertEquals(0, re().getLaser());
		assertTrue(player("laser").isPlaying());
		assertTrue(d.until(() -> z.getState() == 3 && re().getScore() >= 3 * 188 + 1, 2000));
	}

	@Test
	public void job08WaveFiveJumpsToThirtyAndAllDeadWins() {
		game();
		// Slot 0 is placed and then killed, so every slot is dead before the wave is set.
		only(0, 0, 400, 100).setLife(false);
		re().setWave(5);
		// From wave 5 the count jumps to 30. RulesTest shows that this jump alone does not win.
		assertTrue(d.until(() -> re().getWave() == 30, 8000));
		for (ZombiesObject z : zombies()) {
			z.setLife(false);
		}
		// With all dead at wave 30 the game is won: supergame is set, the amber end screen shows,
		// and the score is saved once.
		assertTrue(d.until(() -> d.state() == 5, 5000));
		assertTrue(re().getSupergame());
		shows(0xf9a825, 240, 160);
		assertTrue(d.until(() -> new SequenceSqlite(d.activity).select().length == 1, 2000));
		assertEquals(re().getScore(), new SequenceSqlite(d.activity).select()[0]);
		// Back (439, 21) and then continue (120, 249) must give a game that stays at state 2 for
		// 300 ms instead of dropping back to the end screen.
		press(439, 21, 1);
		press(120, 249, 2);
		d.run(300);
		assertEquals(2, d.state());
	}

	@Test
	public void job09BackThenContinueResumesTheSameGame() {
		game();
		// One kick, so the game is mid-play when it is left.
		d.tap(25, 210, 0);
		Object fb = game("fb");
		ZombiesObject[] zombies = zombies();
		press(439, 21, 1);
		press(120, 249, 2);
		// Continue keeps the same ball and zombie array instead of rebuilding them.
		assertSame(fb, game("fb"));
		assertSame(zombies, zombies());
		d.run(200);
		press(439, 21, 1);
	}

	@Test
	public void job09ContinueWithoutGameStartsFromTheSave() {
		Context app = RuntimeEnvironment.getApplication();
		// select stores the default row first. updatex then writes score 4321, music on, blood 4,
		// laser 2, energy 1 and wave 3 into it.
		new GameSqlite(app).select();
		new GameSqlite(app).updatex(4321, true, 4, 2, 1, 3);
		ZombiesObject[] saved = new ZombiesObject[5];
		for (int i = 0; i < 5; i++) {
			// Five saved slots, all type 2 with 4 life, from x 300 to 340.
			saved[i] = new ZombiesObject(i, 2, 4);
			saved[i].setX(300 + 10 * i);
		}
		new ZombiesSqlite(app).insert(saved);
		menu();
		// With no game in memory, continue builds one from these saves.
		press(120, 249, 2);
		assertEquals(4321, re().getScore());
		assertEquals(4, re().getBlood());
		assertEquals(3, re().getWave());
		for (ZombiesObject z : zombies()) {
			assertEquals(2, z.getChoice());
			// The check is x > 250 rather than an exact value, since zombies may have moved before
			// it runs.
			assertTrue(z.getX() > 250);
		}
	}

	@Test
	public void job10EndScreenButtons() {
		game();
		Object first = re();
		re().setGameover(true);
		assertTrue(d.until(() -> d.state() == 5, 2000));
		// On the end screen, (41, 21) starts a new game with a new ResultNum whose game-over flag
		// is clear.
		press(41, 21, 2);
		assertNotSame(first, re());
		assertFalse(re().getGameover());
		re().setGameover(true);
		assertTrue(d.until(() -> d.state() == 5, 2000));
		press(439, 21, 1);
		press(120, 249, 2);
		d.run(300);
		assertEquals(2, d.state());
		// Both finished games are ranked, giving 2 rows.
		assertEquals(2, new SequenceSqlite(d.activity).select().length);
	}

	@Test
	public void job11RankingShowsBestFourHighestFirst() {
		Context app = RuntimeEnvironment.getApplication();
		// Five scores, inserted out of order.
		for (int score : new int[] { 50, 400, 7, 1200, 90 }) {
			new SequenceSqlite(app).insert(score);
		}
		menu();
		press(213, 294, 6);
		SequenceMenu ranking = (SequenceMenu) game("sequence");
		// The ranking's num array holds all five scores, highest first.
		assertArrayEquals(new int[] { 1200, 400, 90, 50, 7 }, (int[]) get(ranking, "num"));
		shows(0xeceff1, 250, 200);
		d.frame();
		// Counts pixels with red under 100 in the 80x24 box at (217, 113). More than 20 means dark
		// marks are drawn there on the light grey panel.
		int dark = 0;
		for (int x = 217; x < 297; x++) {
			for (int y = 113; y < 137; y++) {
				dark += Color.red(d.frame.getPixel(x, y)) < 100 ? 1 : 0;
			}
		}
		assertTrue(dark > 20);
		// (358, 59) leads from the ranking back to the menu.
		press(358, 59, 1);
	}

	@Test
	public void job12AboutAndHelpReturnToMenu() {
		menu();
		// (280, 292) leads to state 4 and (392, 288) to state 3. The shared back button (439, 21)
		// returns from each to the menu.
		press(280, 292, 4);
		press(439, 21, 1);
		press(392, 288, 3);
		press(439, 21, 1);
	}

	@Test
	public void job13MusicSwitchesOffAndOn() {
		menu();
		GameMusic music = (GameMusic) game("music");
		MediaPlayer loop = player("backmusic");
		MediaPlayer[] sounds = { loop, player("hit"), player("laser"), player("foot") };
		// (334, 292) on the menu switches music off: the flag clears, and each of the four players
		// is released (state END).
		d.tap(334, 292, 0);
		assertTrue(d.until(() -> !music.getMusic() && !loop.isPlaying(), 3000));
		for (MediaPlayer sound : sounds) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		}
		d.run(300);
		// The switch shows grey while off and green while on.
		shows(0x9e9e9e, 320, 280);
		d.tap(334, 292, 0);
		assertTrue(d.until(() -> player("backmusic") != null && player("backmusic").isPlaying(), 3000));
		d.run(300);
		shows(0x43a047, 320, 280);
		press(56, 169, 2);
		// (455, 303) is the same switch on the game screen. While it is off no foot player exists,
		// so a kick plays nothing.
		d.tap(455, 303, 0);
		assertFalse(music.getMusic());
		shows(0x9e9e9e, 450, 300);
		d.tap(25, 210, 0);
		assertEquals(null, player("foot"));
		// Waits for the ball to rest, so the next tap starts a fresh kick.
		assertTrue(d.until(() -> !((FootBall) game("fb")).getFb().getMove(), 6000));
		d.tap(455, 303, 0);
		shows(0x43a047, 450, 300);
		d.tap(25, 210, 0);
		assertTrue(player("foot").isPlaying());
	}

	@Test
	public void job14ExitSavesResultsMusicAndZombies() {
		game();
		re().setScore(999);
		// Goes back to the menu, where (441, 264) is exit.
		press(439, 21, 1);
		SecurityManager before = System.getSecurityManager();
		// This manager allows every check except exit, which it turns into an exception, so
		// System.exit cannot end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			d.tap(441, 264, 0);
			// Exit counts as done once Robolectric records that the process was killed.
			assertTrue(d.until(() -> org.robolectric.shadows.ShadowProcess
					.wasKilled(android.os.Process.myPid()), 3000));
		} finally {
			System.setSecurityManager(before);
		}
		// Exit saved the score, the music flag and each slot's zombie type.
		GameSqlite.SqlObject saved = new GameSqlite(d.activity).select();
		assertEquals(999, saved.getScore());
		assertTrue(saved.getMusic());
		ZombiesObject[] rows = new ZombiesSqlite(d.activity).select();
		for (int i = 0; i < 5; i++) {
			assertEquals(zombies()[i].getChoice(), rows[i].getChoice());
		}
	}

	@Test
	public void job15PauseSavesAndStopsResumeReloadsAndRestarts() {
		game();
		re().setScore(555);
		MediaPlayer loop = player("backmusic");
		// Pausing saves the score and all 5 zombie slots, and stops the music.
		d.controller.pause();
		assertEquals(555, new GameSqlite(d.activity).select().getScore());
		assertFalse(loop.isPlaying());
		assertEquals(5, new ZombiesSqlite(d.activity).getInt());
		// The score is changed after the save, so reading 555 after resume proves it was reloaded.
		re().setScore(1);
		// The lifecycle a phone runs when the app comes back from the background.
		d.controller.stop().restart().start().resume();
		assertEquals(555, re().getScore());
		assertTrue(player("backmusic").isPlaying());
	}

	@Test
	public void job16PublisherHandlerPutsTheAdInAndOutFromAnyThread() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		RelativeLayout layout = new RelativeLayout(app);
		// The layout already has one child, so the ad must land at index 1.
		layout.addView(new View(app));
		View adv = new View(app);
		PublisherHandler handler = PublisherHandler.initPublisher(layout, adv);
		// addAdv runs twice, each time from its own thread, and once the main looper idles the ad
		// is in the layout only once.
		for (Runnable call : new Runnable[] { handler::addAdv, handler::addAdv }) {
			Thread t = new Thread(call);
			t.start();
			t.join();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, layout.getChildCount());
		assertSame(adv, layout.getChildAt(1));
		Thread t = new Thread(handler::removeAdv);
		t.start();
		t.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, layout.getChildCount());
	}

	@Test
	public void job17ArrowActionPaintsFromBallTowardHandle() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		FootBall fb = new FootBall(res, 480, 320);
		TouchAction touch = new TouchAction(res, 480, 320, fb);
		Bitmap frame = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		new ArrowAction(fb).paint(new Canvas(frame), touch, fb);
		// The arrow is painted amber from near the ball at (110, 211) to (250, 234), and nothing
		// is drawn beyond it at (300, 236).
		assertEquals(Color.rgb(230, 189, 0), frame.getPixel(110, 211));
		assertEquals(Color.rgb(230, 189, 0), frame.getPixel(250, 234));
		assertEquals(0, frame.getPixel(300, 236));
	}

	@Test
	public void job18SetBitmapPadsEveryFileOfAFolder() throws Exception {
		File src = Files.createTempDirectory("src").toFile();
		File dst = Files.createTempDirectory("dst").toFile();
		Files.write(new File(src, "a.png").toPath(), new byte[] { 1, 2, 3, 4 });
		Files.write(new File(src, "b.png").toPath(), new byte[] { 9 });
		new BitmapEncryption().setBitmap(src.getPath(), dst.getPath() + "/");
		// Each output is the input's bytes with the same three bytes before and the same three
		// after; a.png's four bytes and b.png's single byte sit between them.
		assertArrayEquals(new byte[] { 120, 53, 103, 1, 2, 3, 4, 50, 98, 56 },
				Files.readAllBytes(new File(dst, "a.png").toPath()));
		assertArrayEquals(new byte[] { 120, 53, 103, 9, 50, 98, 56 },
				Files.readAllBytes(new File(dst, "b.png").toPath()));
	}
}
