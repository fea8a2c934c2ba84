/*
 * Lazily creates one shared TagLogger tagged logReport, using double-checked locking on a volatile
 * field.
 */
package com.telvonia.flip.lib.util;

import com.syronix.common.logger.TagLogger;

public class LogReporter {
	private static volatile TagLogger logger;

	public static TagLogger getLogger() {
		if (logger == null) {
			synchronized (LogReporter.class) {
				if (logger == null) {
					logger = new TagLogger("logReport", true);
				}
			}
		}
		return logger;
	}
}
