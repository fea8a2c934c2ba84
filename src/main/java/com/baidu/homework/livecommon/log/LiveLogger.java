/*
 * Logs along two routes: the static methods write one logcat line each and keep no state, while
 * the shared instance also appends timestamped lines to the session file opened by startSession.
 * The instance methods are synchronized, so the single writer and the date formatter are used by
 * one thread at a time. Before any session is started, or after opening one fails, instance writes
 * still reach logcat but nothing goes to a file.
 */
package com.baidu.homework.livecommon.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The live part's log. The static calls go to logcat under the "LiveLogger" tag; a session
 * (getInstance().startSession) also writes its lines to a file of its own in livelog/ under the
 * process's temporary directory (the app's cache directory on a device).
 */
public class LiveLogger {

    private static final String TAG = "LiveLogger";

    private static final LiveLogger instance = new LiveLogger();

    /**
     * Gives the millisecond timestamp at the start of each file line; SimpleDateFormat keeps state
     * while formatting, so it is only used inside synchronized methods.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Null means there is no open session, and write then skips the file.
     */
    private Writer sessionWriter;

    public static LiveLogger getInstance() {
        return instance;
    }

    public static void log(Object msg) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void logError(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void logInfo(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logFormat(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Opens the session file livelog/&lt;name&gt;.log (appending) and ends any earlier session.
     */
    public synchronized void startSession(String name) {
        // The earlier writer is closed first, so at most one file is open; starting the same name
        // again reopens that file in append mode and keeps its earlier lines.
        closeSession();
        try {
            File dir = new File(System.getProperty("java.io.tmpdir"), "livelog");
            // The result of mkdirs is ignored; if the directory cannot be made, FileWriter throws
            // and the catch leaves no session.
            dir.mkdirs();
            sessionWriter = new FileWriter(new File(dir, name + ".log"), true);
        } catch (IOException e) {
            Log.e(TAG, "startSession " + name, e);
            sessionWriter = null;
        }
    }

    public synchronized void writeLog(String msg) {
        // Logcat gets the line at debug level before the file gets it with level letter I;
        // logError below does the same at error level with letter E.
        Log.d(TAG, String.valueOf(msg));
        write("I", msg);
    }

    public synchronized void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
        write("E", msg);
    }

    private void write(String level, String msg) {
        if (sessionWriter == null) {
            return;
        }
        try {
            // One line per call, made of timestamp, level letter and message; a message that holds
            // newlines spans several lines in the file.
            sessionWriter.write(timeFormat.format(new Date()) + " " + level + " " + msg + "\n");
            // Flushing on every line puts each line in the file without waiting for closeSession.
            sessionWriter.flush();
        } catch (IOException e) {
            // A failed write is only logged, and the writer stays open, so later lines still try
            // the same file.
            Log.e(TAG, "write", e);
        }
    }

    private void closeSession() {
        if (sessionWriter != null) {
            try {
                sessionWriter.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            // Cleared even when close failed, so the old writer is never used again.
            sessionWriter = null;
        }
    }
}
