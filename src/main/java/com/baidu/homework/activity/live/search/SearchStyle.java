/*
 * Holds mutable static values for hot-word text size and color.
 */
package com.baidu.homework.activity.live.search;

import android.graphics.Color;

/**
 * Describe：搜索样式
 */
public final class SearchStyle {

    public static int hotTextSize = 14;
    public static int hotTextColor = Color.parseColor("");

}
