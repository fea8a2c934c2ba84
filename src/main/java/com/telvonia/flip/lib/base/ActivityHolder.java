/*
 * Bundles a live activity with a position and a state, and the constructor stores its type
 * argument as the state.
 */
package com.telvonia.flip.lib.base;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

public class ActivityHolder {
	public LiveBaseActivity activity;
	public int position;
	public int state;

	public ActivityHolder(LiveBaseActivity activity, int position, int type) {
		this.activity = activity;
		this.position = position;
		this.state = type;
	}
}
