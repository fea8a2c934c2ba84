package com.telvonia.flip.lib.util;

import com.syronix.common.logger.TagLogger;

public class LogReporter {
	private static TagLogger logger;

	/**
	 * Lazily creates the shared logger under the logReport tag.
	 */
	public static TagLogger getLogger() {
		if (logger == null) {
			synchronized (LogReporter.class) {
				logger = new TagLogger("logReport", true);
			}
		}
		return logger;
	}
}
