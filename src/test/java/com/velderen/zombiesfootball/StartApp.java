package com.velderen.zombiesfootball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: runs the app on a 480x320 landscape display and writes the last frame
 * to target/screen.png. mvn test -Dtest=StartApp [-Dtaps="x,y[,holdMs];..."] [-Dgap=ms] [-Dms=ms]:
 * each tap comes gap ms (default 2500) after the one before it, the first after the start; the
 * display then runs ms more (default 3000).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppDisplay display = new AppDisplay();
		long gap = Long.getLong("gap", 2500);
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.isBlank()) {
				continue;
			}
			display.run(gap);
			String[] p = tap.trim().split(",");
			long hold = p.length > 2 ? Long.parseLong(p[2].trim()) : 0;
			display.tap(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), hold);
		}
		display.run(Long.getLong("ms", 3000));
		display.save("target/screen.png");
	}
}
