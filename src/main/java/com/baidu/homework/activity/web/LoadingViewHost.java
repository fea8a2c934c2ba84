package com.baidu.homework.activity.web;

/**
 * A web screen whose loading view the page shows or hides (the liveHideLoad action).
 */
public interface LoadingViewHost {
    void setLoadingVisible(boolean visible);
}
