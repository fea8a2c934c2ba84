/*
 * Wraps PrettyLogger and LogcatManager behind a per-page tag. The constructor fixes the tag as
 * "nalog_" or "weblog_" plus the page. The logging methods forward a level letter and that tag.
 * log, flush and readLog drive a capture keyed by request id through the LogcatManager singleton.
 */
package com.syronix.common.logger;

import com.syronix.common.logger.logcat.LogcatFilter;
import com.syronix.common.logger.logcat.LogcatManager;
import com.syronix.common.logger.logcat.LoggerException;
import com.syronix.common.logger.logcat.PrettyLogger;

public class TagLogger {
	private String tag = "";

	public TagLogger(String page, boolean useNative) {
		if (useNative) {
			this.tag = ("nalog_" + page);
		} else {
			this.tag = ("weblog_" + page);
		}
	}

	public void debug(String action, String content)	{
		PrettyLogger.logLocated("d", this.tag, action, content);
	}

	public void error(String action, String content) {
		PrettyLogger.logLocated("e", this.tag, action, content);
	}

	public void e(String action, String content) {
		error(action, content);
	}

	public void e(String action, Throwable e) {
		errorWithThrowable(action, e);
	}

	public void errorWithObject(String action, String errorInfo, Object result) {
		PrettyLogger.logLocatedObject("e", this.tag, action, errorInfo, result);
	}

	public void errorWithThrowable(String action, Throwable e)	{
		PrettyLogger.logLocatedThrowable("e", this.tag, action, e);
	}

	/**
	 * Returns no filter here, so log passes null to start; a subclass can override it to supply
	 * one.
	 */
	public LogcatFilter getLogWriter(String action) {
		return null;
	}

	public void log(String requestId, String... content) {
		try {
			// A LoggerException is printed and swallowed, so callers never see a failed start or
			// stop.
			LogcatManager.getInstance().start(requestId, getLogWriter(requestId), content);
		} catch (LoggerException e) {
			e.printStackTrace();
		}
	}

	public void flush(String requestId)	{
		try{
			LogcatManager.getInstance().stop(requestId);
		} catch (LoggerException e) {
			e.printStackTrace();
		}
	}

	public String readLog(String requestId)	{
		return LogcatManager.getInstance().encode(requestId);
	}
}
