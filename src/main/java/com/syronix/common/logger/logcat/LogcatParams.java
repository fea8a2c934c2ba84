package com.syronix.common.logger.logcat;

/**
 * Supplies runtime values to the logger. getUid fills the default "uid" extra when the caller
 * gives none.
 */
public interface LogcatParams {

    /**
     * 获取当前uid
     */
    long getUid();

    String getParam(String key);

    /**
     * Cookie header for an upload to the URL.
     */
    String getCookie(String url);

    /**
     * Part of each log file's name that tells whose log it is.
     */
    String getFileTag();
}
