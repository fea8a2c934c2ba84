/*
 * Holds shared mutable search settings: a page size and a default tag string.
 */
package com.baidu.homework.activity.live.search;

/**
 * Describe：搜索常量
 */
public final class SearchConstants {

    public static int pageSize = 10;
    public static String defaultSearchTag = "_12=";

}
