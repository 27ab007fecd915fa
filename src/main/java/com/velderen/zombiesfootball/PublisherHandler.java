/*
 * Shows or hides one view in a RelativeLayout by turning addAdv and removeAdv calls into messages,
 * so the layout changes only on the looper thread where initPublisher built this handler.
 * initPublisher must run first, since it fills the static fields that getInstance and
 * handleMessage read.
 */
package com.velderen.zombiesfootball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class PublisherHandler extends Handler {
	private static PublisherHandler instance;

	public static PublisherHandler getInstance() {
		return instance;
	}

	private static RelativeLayout layout;
	private static View advView;
	private static LayoutParams layoutParams;

	public static PublisherHandler initPublisher(RelativeLayout lay, View adv) {
		instance = new PublisherHandler();
		layout = lay;
		advView = adv;
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		return instance;
	}

	/**
	 * Child index 1 acts as the view's slot: adding happens only while the layout has at most one
	 * child, and removing drops whatever sits second.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String opr = msg.getData().getString("operation");
		if (opr.equals("add")) {
			advView.setId(1);
			if (layout.getChildAt(1) == null)
				layout.addView(advView, layoutParams);
		}
		if (opr.equals("remove")) {
			if (layout.getChildAt(1) != null)
				layout.removeViewAt(1);
		}
	}

	/**
	 * Callable from any thread, because the view is added later on the handler's thread.
	 */
	public void addAdv() {
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putString("operation", "add");
		msg.setData(bd);
		sendMessage(msg);
	}

	public void removeAdv() {
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putString("operation", "remove");
		msg.setData(bd);
		sendMessage(msg);
	}
}
