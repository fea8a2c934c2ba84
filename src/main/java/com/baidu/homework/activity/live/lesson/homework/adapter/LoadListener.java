/*
 * Receives whether the web page at a pager position failed to load.
 */
package com.baidu.homework.activity.live.lesson.homework.adapter;

public interface LoadListener{
    public void onLoadResult(boolean isError, int position);
}
