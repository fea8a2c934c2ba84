/*
 * Runs a countdown with a one-second interval through a ClockTimer and reports to a
 * CountDownListener, and also formats remaining seconds as a single Chinese unit. start arms the
 * timer only when the helper is idle and the time is non-negative. stop cancels the timer and
 * drops it, and release also clears the listener.
 */
package com.telvonia.flip.lib.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CountDownHelper {
	private ClockTimer timer;
	boolean running = false;
	CountDownListener listener;

	public synchronized void start(long time) {

		if (!running && time >= 0) {
			// A timer is built only when none exists: stop discards it, but a run that finished on
			// its own leaves it in place, and a later start reruns that timer.
			if (timer == null) {
				timer = new ClockTimer(this, time, 1000);
			}

			running = true;

		} else {
			LiveLogger.logDebug("ClockCountDownHelper  start clock but data is illegal 【 time: " + time + " isStart: " + running + " 】");
			return;
		}

		timer.start();
		LiveLogger.logDebug("ClockCountDownHelper  clock start....");
	}

	public void setListener(CountDownListener listener) {
		// A null listener is ignored and the current one stays; call release to clear it.
		if (listener == null) {
			LiveLogger.logDebug("ClockCountDownHelper  setClockAdapter but listener is null return....");
			return;
		}
		this.listener = listener;
	}

	public void stop() {
		LiveLogger.logDebug("ClockCountDownHelper  start close.....");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		running = false;
	}

	public void release() {
		LiveLogger.logDebug("ClockCountDownHelper  start release.....");
		stop();
		listener = null;
	}

	public static String formatSeconds(long seconds) {
		// From one day up only whole days show, e.g. 90000 s gives 1天.
		if (seconds >= 24 * 60 * 60) {
			return (seconds / (24 * 60 * 60)) + "天";
		} else {
			return formatClock(seconds);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatClock(long seconds) {
		// The pattern H:m:s without padding, in GMT so that the time-zone offset cannot shift the
		// hours, gives only the largest nonzero unit, truncated: 3725 s is 1:2:5 and gives 1小时,
		// 125 s is 0:2:5 and gives 2分钟, and 45 s gives 45秒.
		SimpleDateFormat formatter = new SimpleDateFormat("H:m:s");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

		String[] str = formatter.format(seconds * 1000).trim().split(":");
		if ("0".equals(str[0])) {
			if ("0".equals(str[1])) {
				return str[2] + "秒";
			} else {

				return str[1] + "分钟";
			}
		}

		return str[0] + "小时";
	}
}
