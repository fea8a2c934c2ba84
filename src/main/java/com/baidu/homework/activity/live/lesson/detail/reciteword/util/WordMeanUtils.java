/*
 * Turns meanings separated by ASCII or full-width semicolons into one trimmed meaning per line,
 * dropping blank pieces.
 */
package com.baidu.homework.activity.live.lesson.detail.reciteword.util;

import android.text.TextUtils;

/**
 * 单词释义的显示: 多条释义(以分号分隔)各占一行
 */
public class WordMeanUtils {

    public static String format(String means) {
        if (TextUtils.isEmpty(means)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // For example, "a; b；；c " gives "a\nb\nc". Null or empty input returns "" before the
        // split.
        for (String mean : means.split("[;；]")) {
            if (mean.trim().length() > 0) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(mean.trim());
            }
        }
        return builder.toString();
    }
}
