/*
 * Base callback with empty tick and finish hooks for subclasses to override.
 */
package com.telvonia.flip.lib.util;

public class CountDownListener {
	public void onTick(long second, String time) {
	}

	public void onFinish() {
	}
}
