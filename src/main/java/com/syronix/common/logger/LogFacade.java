/*
 * Forwards error text to one shared TagLogger tagged "nalog_" with an empty action.
 */
package com.syronix.common.logger;

public final class LogFacade {
	private static TagLogger logger = new TagLogger("", true);

	public static void logError(String errorInfo)
	{
		logger.error("", errorInfo);
	}
}
