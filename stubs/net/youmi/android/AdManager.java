/*
 * Stand-in for the ad SDK's AdManager, which no package registry here serves. It lets the
 * activity run: init accepts the app's keys and requests no ads.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {
	public static void init(Context context, String appId, String appSecret, int interval,
			boolean testMode) {
	}
}
