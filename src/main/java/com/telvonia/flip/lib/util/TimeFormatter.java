/*
 * Formats durations and timestamps with one static SimpleDateFormat and one static Formatter,
 * reused on every call without locking.
 */
package com.telvonia.flip.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat();
	private static StringBuilder builder = new StringBuilder();
	private static java.util.Formatter formatter = new java.util.Formatter(builder, Locale.getDefault());

	public static String formatDuration(long mills) {
		// Clears the shared buffer so the Formatter's output holds only this call.
		builder.setLength(0);

		int totalSeconds = (int) (mills / 1000);
		int secondDuration = totalSeconds % 60;
		int minuteDuration = (totalSeconds / 60) % 60;
		int hourDuration = totalSeconds / 3600;

		// Prints hours and minutes, so 3725000 ms gives 01:02 and the 5 seconds are dropped; hours
		// have no upper bound, so 100 hours gives 100:00.
		return formatter.format("%02d:%02d", hourDuration, minuteDuration).toString();
	}

	public static String getTimestamp() {
		// Gives fifteen digits, year down to milliseconds, in the default time zone.
		dateFormat.applyPattern("yyMMddHHmmssSSS");
		return dateFormat.format(new Date());
	}
}
