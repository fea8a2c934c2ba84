/*
 * Sends text to LiveLog. logWithTime marks it with an underscore and a ten-digit MMddHHmmss local
 * stamp, and logMessage both prints it and writes it.
 */
package com.telvonia.flip.lib.util;

import com.baidu.homework.livecommon.log.LiveLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil2 {
	public static void logWithTime(String text) {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss", Locale.US);

		String dateStr = sdf.format(now);

		LiveLog.getInstance().mark(text + "_" + dateStr);
	}

	public static void logMessage(String message) {
		LiveLog.print(message);
		LiveLog.getInstance().write(message);
	}
}
