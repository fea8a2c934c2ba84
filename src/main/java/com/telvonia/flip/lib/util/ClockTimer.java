/*
 * Android countdown timer that drives a CountDownHelper. Each tick turns the remaining
 * milliseconds into whole seconds and passes them, with formatted text, to the helper's listener.
 * On finish it clears the helper's running flag before it notifies the listener. Exceptions thrown
 * by the listener are logged and not propagated.
 */
package com.telvonia.flip.lib.util;

import android.os.CountDownTimer;
import android.util.Log;

public class ClockTimer extends CountDownTimer {
	final CountDownHelper owner;

	ClockTimer(CountDownHelper helper, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = helper;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {
			if (owner.listener != null) {
				// Integer division truncates, so 2999 ms gives 2 and 999 ms gives 0.
				long second = millisUntilFinished / 1000;
				owner.listener.onTick(second, CountDownHelper.formatSeconds(second));
			}
		} catch (Exception e) {
			LiveLogger.logDebug("ClockCountDownHelper onTick error : " + Log.getStackTraceString(e));
		}
	}

	@Override
	public void onFinish() {
		try {
			owner.running = false;

			LiveLogger.logDebug("ClockCountDownHelper timer onFinish.....");
			if (owner.listener != null) {
				owner.listener.onFinish();
			}
		} catch (Exception e) {
			LiveLogger.logDebug("ClockCountDownHelper timer onFinish error : " + Log.getStackTraceString(e));
		}
	}
}
