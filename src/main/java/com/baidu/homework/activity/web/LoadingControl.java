package com.baidu.homework.activity.web;

/**
 * A web screen that switches between its page (main) and its loading view.
 */
public interface LoadingControl {
    void switchView(boolean isMain);
}
