/*
 * Decides which log lines a session writes. A line passes when it contains any whitelist entry and
 * no blacklist entry, while blank lines are rejected and lines starting with a space always pass.
 * getDefault supplies a shared instance that whitelists library tags and the current process id.
 */
package com.syronix.common.logger.logcat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogcatFilter {
    private static LogcatFilter instance = null;

    private List<String> whitelist = new ArrayList<>();
    private List<String> blacklist = new ArrayList<>();

    public LogcatFilter() {
        clear();
    }

    /**
     * 添加白名单
     */
    public void addWhitelist(String... items) {
        if (items != null) {
            Collections.addAll(whitelist, items);
        }
    }

    /**
     * 判断一行是否被接受
     *
     * @param content 日志行
     */
    public boolean accepts(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return false;
        }

        if (content.startsWith(" ")) {
            return true;
        }

        //是否含有白名单
        boolean containListed = false;
        // With an empty whitelist no line reaching this point can pass; entries are matched with
        // String.contains, so "log_.." is a literal substring, not a pattern.
        if (whitelist.size() > 0) {
            for (String white : whitelist) {
                if (content.contains(white)) {
                    containListed = true;
                    break;
                }
            }
        }

        boolean containUnlisted = true;
        if (blacklist.size() > 0) {
            for (String black : blacklist) {
                if (content.contains(black)) {
                    containUnlisted = false;
                    break;
                }
            }
        }

        return containListed && containUnlisted;
    }

    /**
     * 清空过滤器
     */
    public void clear() {
        whitelist.clear();
        blacklist.clear();
    }

    /**
     * 返回默认过滤器
     */
    public static LogcatFilter getDefault() {
        if (instance == null) {
            instance = new LogcatFilter();
        }

        // Runs on every call, so repeated calls append the same entries again to the shared list;
        // matching only looks for any hit, so the outcome is unchanged.
        instance.addWhitelist("chromium", "libjingle", "log_..", "System.err","logcat_native_",
                "logcat_web_", "lib_logger", "Exception", android.os.Process.myPid() + "");
        return instance;
    }
}
