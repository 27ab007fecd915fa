/*
 * Stand-in for the ad SDK's AdView, which no package registry here serves: a plain view that
 * takes the ad bar's place in the layout, loads no ad and so stays empty, with no height.
 */
package net.youmi.android;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
	}
}
