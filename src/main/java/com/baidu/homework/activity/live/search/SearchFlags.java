/*
 * Holds mutable static switches for search tracing and debug logging, both off by default.
 */
package com.baidu.homework.activity.live.search;

/**
 * Describe：搜索开关标识
 */
public final class SearchFlags {

    public static boolean enableSearchTrace = false;
    public static boolean enableDebugLog = false;


}
