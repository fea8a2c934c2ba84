package com.baidu.homework.livecommon.log;

/**
 * The live log under the names the live room code uses: mark starts a session file, write adds
 * a line to it, print goes to logcat only (see LiveLogger).
 */
public class LiveLog {

    private static final LiveLog instance = new LiveLog();

    public static LiveLog getInstance() {
        return instance;
    }

    public static void print(String msg) {
        LiveLogger.log(msg);
    }

    public void mark(String session) {
        LiveLogger.getInstance().startSession(session);
    }

    public void write(String msg) {
        LiveLogger.getInstance().writeLog(msg);
    }
}
