/*
 * Finds the name of the current process, first from the ActivityManager's list of running app
 * processes matched by pid, then from /proc/<pid>/cmdline when that list gives no name; it returns
 * an empty string when neither works.
 */
package com.baidu.homework.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtil {
    public static String getProcessName(Context context) {
        try {
            int processId = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            String processName = "";
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == processId) {
                    processName = appProcess.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            // An exception from the first lookup, such as a null process list, ends the search
            // here without trying /proc.
            return "";
        }
        BufferedReader cmdlineReader = null;
        try {
            try {
                cmdlineReader = new BufferedReader(new InputStreamReader(
                        new FileInputStream("/proc/" + android.os.Process.myPid()
                                + "/cmdline"), "iso-8859-1")
                );
                int c;
                StringBuilder processName = new StringBuilder();
                // cmdline holds NUL-terminated arguments, so reading stops at the first 0 (end of
                // the name) or at -1 (end of file); ISO-8859-1 maps each byte to exactly one char.
                while ((c = cmdlineReader.read()) > 0) {
                    processName.append((char) c);
                }
                return processName.toString();
            } finally {
                if (cmdlineReader != null) {
                    cmdlineReader.close();
                }
            }
        } catch (Exception e) {
            // 读取失败时返回空字符串
        }

        return "";
    }
}
