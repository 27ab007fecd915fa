/*
 * Starts the game in landscape, sizing a GameView to the display and placing it full-screen in one
 * RelativeLayout, with an ad banner layered above it. Music is stopped through the game view on
 * pause and started again on restart and resume.
 */
package com.velderen.zombiesfootball;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class ZombiesFootballActivity extends Activity{
	private GameView gameview=null;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Display display=getWindowManager().getDefaultDisplay();
        // GameView receives the display size in pixels, and every screen position in the game
        // classes is derived from these two values.
        gameview=new GameView(this,display.getWidth(),display.getHeight());
        AppLayout app=new AppLayout(this);
        app.init();
        setContentView(app);
    }
    class AppLayout extends RelativeLayout {
		Context context;
		AppLayout(Context context) {
			super(context, null, 0);
			this.context=context;
		}

		void init() {
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The game view is added first and the ad container afterwards, so the ad draws on top
			// of the game.
			addView(gameview, params);
			AdManager.init(context,"YOUR_APP_ID", "YOUR_APP_SECRET",30, false);
		    LinearLayout ll=new LinearLayout(context);
		    ll.setOrientation(LinearLayout.VERTICAL);
		    // AdView is given an Activity, so context is cast; AppLayout is only built from this
		    // activity, which makes the cast hold.
		    AdView adv = new AdView((Activity)context);
		    RelativeLayout.LayoutParams paramsx =new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		    ll.addView(adv,paramsx);
		    addView(ll);
		}
   }
    @Override
    protected void onPause() {
		gameview.musicDelete();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// When the activity returns from the stopped state, Android calls onRestart and then
		// onResume, so musicStart runs twice on that path.
		gameview.musicStart();
		super.onRestart();
	}
	@Override
	protected void onResume() {
		gameview.musicStart();
		super.onResume();
	}
}
