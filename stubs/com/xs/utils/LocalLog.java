/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;

/** Error lines written to <logPath>/<fileName>.txt when the file switch is on. */
public class LocalLog {
    private static String tag = "LocalLog";
    private static String fileName = "log";
    private static String logPath;
    private static boolean toLogcat;
    private static boolean toFile;

    public static void setDefalutTag(String defaultTag) {
        tag = defaultTag;
    }

    public static void setFileName(String name) {
        fileName = name;
    }

    public static void setLogPath(String path) {
        logPath = path;
    }

    public static void switchLog(boolean logcat, boolean file) {
        toLogcat = logcat;
        toFile = file;
    }

    public static synchronized void e(String subTag, String msg) {
        if (toLogcat) {
            Log.e(tag, subTag + ": " + msg);
        }
        if (toFile && logPath != null) {
            try {
                FileWriter writer = new FileWriter(new File(logPath, fileName + ".txt"), true);
                writer.write(System.currentTimeMillis() + " " + subTag + ": " + msg + "\n");
                writer.close();
            } catch (Exception e) {
                Log.e(tag, "write log failed", e);
            }
        }
    }
}
